/*
 * A no-argument callback that turns the stored link into a Uri under the application's file base
 * URL. It shares that Uri through Navigator with mode 0 and returns Unit.
 */
package zenvoVan;

import android.app.Activity;
import android.net.Uri;

import application.BaseApplication;
import app.common.Navigator;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class LinkOpenAction extends Lambda implements Function0 {
    public final Activity activity;
    public final String link;

    public LinkOpenAction(Activity activity, String str) {
        super(0);
        this.activity = activity;
        this.link = str;
    }

    @Override // function.FunctionZero
    public final Object invoke() {
        BaseApplication.Companion.getClass();
        Uri uriParse = Uri.parse(BaseApplication.fileBaseUrl + this.link);
        Navigator.share(this.activity, uriParse, 0);
        return Unit.INSTANCE;
    }
}
