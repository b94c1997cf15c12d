/*
 * Zero-argument callback that captures an Activity and a link and, when invoked, passes both to
 * Navigator.openLink and returns Unit.
 */
package zenvoVan;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.common.Navigator;

public final class OpenLinkAction extends Lambda implements Function0
{
    public final Activity activity;
    public final String link;


    public OpenLinkAction(Activity activity, String link)
    {
        super(0);
        this.activity = activity;
        this.link = link;
    }

    @Override
    public final Object invoke()
    {
        Navigator.openLink(activity, link);
        return Unit.INSTANCE;
    }
}
