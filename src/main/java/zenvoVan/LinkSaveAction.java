/*
 * A no-argument callback that passes the stored activity and link to Navigator.openLink and
 * returns Unit. LinkSpanHandler uses it as the first action of the image dialog.
 */
package zenvoVan;

import android.app.Activity;

import app.common.Navigator;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class LinkSaveAction extends Lambda implements Function0 {
    public final Activity activity;
    public final String link;

    public LinkSaveAction(Activity activity, String str) {
        super(0);
        this.activity = activity;
        this.link = str;
    }

    @Override // function.FunctionZero
    public final Object invoke() {
        Activity context = this.activity;
        Navigator.openLink(context, this.link);
        return Unit.INSTANCE;
    }
}
