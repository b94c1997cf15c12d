package zenvoVan;

import android.app.Activity;

import app.common.Navigator;
import function.FunctionZero;
import lang.KUnit;
import runtime.BaseCallable;

/**
 * Despite the class name, this opens the link through Navigator.openLink, the same as
 * LinkVisitAction.
 */
public final class LinkSaveAction extends BaseCallable implements FunctionZero {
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
        return KUnit.INSTANCE;
    }
}
