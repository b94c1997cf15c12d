/*
 * Reacts to link clicks only when imageMode is set. Clicking an "imgs/" link opens a three-button
 * dialog whose actions open the link, save it to the gallery or share it. Clicking an "http" link
 * opens a dialog whose first action opens the link and whose other two do nothing. Other links are
 * ignored. Each action is a separate callback object created per click and given the activity and
 * the clicked link.
 */
package zenvoVan;

import android.app.Activity;
import android.view.View;

import com.zallalin.now.R;

import java.util.ArrayList;

import app.dialog.DialogUtils;
import link.CoroutineLauncher;
import render.LinkListener;
import runtime.Intrinsics;
import app.route.handlers.StringSearchUtils;
import app.route.handlers.StringUtils;
import util.ActivityScopesKt;

public final class LinkSpanHandler extends CoroutineLauncher {
    public final Activity activity;
    public final boolean imageMode;

    public LinkSpanHandler(boolean z, Activity activity, LinkListener linkListener) {
        super(linkListener);
        this.imageMode = z;
        this.activity = activity;
        Intrinsics.checkNotNullExpressionValue(linkListener, "linkResolver()");
    }

    @Override // render.LinkListener
    public final void onLinkClick(View viewForText, String urlFragment) {
        Intrinsics.checkNotNullParameter(viewForText, "view");
        Intrinsics.checkNotNullParameter(urlFragment, "link");
        // Outside imageMode every click is ignored. Inside it, links matching neither prefix fall
        // through silently.
        if (this.imageMode) {
            Activity context = this.activity;
            // The "imgs/" check comes before the "http" check, and both are case-sensitive.
            if (StringSearchUtils.startsWith(urlFragment, "imgs/", false)) {
                String string = context.getString(R.string.warm_hint);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.warm_hint)");
                String string2 = context.getString(R.string.open_twolink);
                Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.open_twolink)");
                String string3 = context.getString(R.string.see);
                Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.see)");
                String string4 = context.getString(R.string.save);
                Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.save)");
                String string5 = context.getString(R.string.share);
                Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.share)");
                // The labels pair in order with the three actions passed below: see goes to
                // LinkSaveAction (opens the link), save to LinkGalleryAction (inserts the image)
                // and share to LinkOpenAction (shares it).
                ArrayList listOf = ActivityScopesKt.listOf(string3, string4, string5);
                DialogUtils.showThreeButtonDialog(context, string, string2, listOf, new LinkSaveAction(context, urlFragment), new LinkGalleryAction(context, urlFragment), new LinkOpenAction(context, urlFragment));
                return;
            }
            if (StringUtils.startsWith(urlFragment, "http", false)) {
                String string6 = context.getString(R.string.warm_hint);
                Intrinsics.checkNotNullExpressionValue(string6, "context.getString(R.string.warm_hint)");
                String string7 = context.getString(R.string.open_twolink);
                Intrinsics.checkNotNullExpressionValue(string7, "context.getString(R.string.open_twolink)");
                String string8 = context.getString(R.string.see);
                Intrinsics.checkNotNullExpressionValue(string8, "context.getString(R.string.see)");
                String string9 = context.getString(R.string.cancel);
                Intrinsics.checkNotNullExpressionValue(string9, "context.getString(R.string.cancel)");
                // Only two labels are given here. The see label pairs with LinkVisitAction, and
                // the two shared no-op instances fill the remaining action slots.
                ArrayList listOf2 = ActivityScopesKt.listOf(string8, string9);
                DialogUtils.showThreeButtonDialog(context, string6, string7, listOf2, new LinkVisitAction(context, urlFragment), LinkEmptyAction.INSTANCE, LinkCancelAction.INSTANCE);
            }
        }
    }
}
