/*
 * Image-dialog callback that builds a Uri by prefixing the link with BaseApplication.baseUrl,
 * passes it to Navigator.share with mode 0, and returns Unit.
 */
package zenvoVan;

import android.app.Activity;
import android.net.Uri;

import application.BaseApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.common.Navigator;

public final class OpenInBrowserAction extends Lambda implements Function0
{
    public final Activity activity;
    public final String link;

    public OpenInBrowserAction(Activity activity, String link)
    {
        super(0);
        this.activity = activity;
        this.link = link;
    }

    @Override
    public final Object invoke()
    {
        // Plain string concatenation, so baseUrl must supply any separator that the relative link
        // needs.
        Uri download = Uri.parse(BaseApplication.baseUrl + link);
        Navigator.share(activity, download, 0);

        return Unit.INSTANCE;
    }
}
