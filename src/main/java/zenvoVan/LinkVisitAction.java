package zenvoVan;

import android.app.Activity;

import app.common.Navigator;
import function.FunctionZero;
import lang.KUnit;
import runtime.BaseCallable;

/**
 * Opens the stored link through Navigator.
 */
public final class LinkVisitAction extends BaseCallable implements FunctionZero {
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
        return KUnit.INSTANCE;
    }
}
