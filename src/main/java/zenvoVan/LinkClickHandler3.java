/*
 * Handles a tap on a link in rendered text by showing a confirmation dialog from the stored
 * Activity. A link that one helper matches against "imgs/" gets three buttons, wired to
 * SaveImageAction, SaveGalleryAction and OpenInBrowserAction. Otherwise, a link that another
 * helper matches against "http" gets two buttons, one to open it and one to cancel. Any other link
 * does nothing.
 */
package zenvoVan;

import com.zallalin.now.R;

import IIu4e28u4e281LL.ILil_2;
import IiIllLI.I1I_2;
import Ii11u4e28I1u4e28.Lil_2;
import Ii11u4e28I1u4e28.iIi1_2;
import app.dialog.DialogUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

public final class LinkClickHandler3 extends ILil_2
{
    public final Activity context;

    public LinkClickHandler3(Activity context, I1I_2 linkResolver)
    {
        super(linkResolver);
        this.context = context;
        // The null check runs only after super(linkResolver), so the superclass has already
        // received the resolver.
        Intrinsics.checkNotNullExpressionValue(linkResolver, "linkResolver()");
    }

    @Override
    public final void IL1Iii(View view, String link)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(link, "link");

        if (iIi1_2.L1iI1(link, "imgs/", false))
        {
            Activity act = context;
            String title = act.getString(R.string.warm_hint);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.warm_hint)");

            String msg = act.getString(R.string.open_twolink);
            Intrinsics.checkNotNullExpressionValue(msg, "context.getString(R.string.open_twolink)");

            // The labels are listed in the same order as the three callbacks passed to
            // showThreeButtonDialog below.
            ArrayList<String> btn = CollectionsKt.arrayListOf(
                    act.getString(R.string.see),
                    act.getString(R.string.save),
                    act.getString(R.string.share)
            );

            DialogUtils.showThreeButtonDialog(act, title, msg, btn, new SaveImageAction(act, link), new SaveGalleryAction(act, link), new OpenInBrowserAction(act, link));
        }
        else if (Lil_2.丨i1丨1i(link, "http", false))
        {
            Activity act = context;
            String title = act.getString(R.string.warm_hint);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.warm_hint)");

            String msg = act.getString(R.string.open_twolink);
            Intrinsics.checkNotNullExpressionValue(msg, "context.getString(R.string.open_twolink)");

            // Only two labels are given here, while three callbacks are still passed; the third is
            // NoopAction.
            ArrayList<String> btn = CollectionsKt.arrayListOf(
                    act.getString(R.string.see),
                    act.getString(R.string.cancel)
            );

            // OpenLinkAction opens the link; CancelAction and NoopAction both just return null.
            DialogUtils.showThreeButtonDialog(act, title, msg, btn, new OpenLinkAction(act, link), CancelAction.instance, NoopAction.instance);
        }
    }
}
