/*
 * A no-argument callback that opens the stored link through Navigator.openLink with the stored
 * activity and returns Unit. LinkSpanHandler uses it as the first action of the web-link dialog.
 */
package zenvoVan;

import android.app.Activity;

import app.common.Navigator;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class LinkVisitAction extends Lambda implements Function0 {
    public final Activity activity;
    public final String link;

    public LinkVisitAction(Activity activity, String str) {
        super(0);
        this.activity = activity;
        this.link = str;
    }

    @Override // function.FunctionZero
    public final Object invoke() {
        Navigator.openLink(this.activity, this.link);
        return Unit.INSTANCE;
    }
}
