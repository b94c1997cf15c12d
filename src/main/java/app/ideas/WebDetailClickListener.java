/*
 * One click-handler class serves three detail-screen controls, chosen by which. A value of 0 opens
 * the drawer, 1 goes back in WebView history or closes the activity when there is none, and any
 * other value jumps to the next find-in-page match.
 */
package app.ideas;

import android.view.View;

import com.zallalin.now.modules.web.WebDetailActivity;

import kotlin.jvm.internal.Intrinsics;
import app.binding.WebDetailBinding;

public final class WebDetailClickListener implements View.OnClickListener {
    public final WebDetailActivity activity;
    public final int which;

    public WebDetailClickListener(WebDetailActivity webDetailActivity, int i) {
        this.which = i;
        this.activity = webDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.which;
        WebDetailActivity webDetailActivity = this.activity;
        switch (i) {
            case 0:
                WebDetailActivity.Companion companion = WebDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(webDetailActivity, "this$0");
                // 5 is Gravity.RIGHT, so the drawer anchored to the right edge opens.
                webDetailActivity.getBinding().drawerLayout.openDrawer(5);
                return;
            case 1:
                WebDetailActivity.Companion companion2 = WebDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(webDetailActivity, "this$0");
                if (webDetailActivity.getBinding().updatewv.canGoBack()) {
                    WebDetailBinding binding = webDetailActivity.getBinding();
                    binding.updatewv.goBack();
                    return;
                }
                // With no history left, back leaves the screen instead of doing nothing.
                webDetailActivity.finish();
                return;
            default:
                WebDetailActivity.Companion companion3 = WebDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(webDetailActivity, "this$0");
                // findNext(true) moves forward to the following match of the WebView's current
                // find query.
                webDetailActivity.getBinding().updatewv.findNext(true);
                return;
        }
    }
}
