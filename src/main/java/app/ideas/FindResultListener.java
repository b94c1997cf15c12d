/*
 * Shows the WebView's find-in-page progress in the findCount label as "current/total".
 */
package app.ideas;

import android.webkit.WebView;

import com.zallalin.now.modules.web.WebDetailActivity;

import app.binding.WebDetailBinding;


import kotlin.jvm.internal.Intrinsics;

public final class FindResultListener implements WebView.FindListener {

    public final WebDetailActivity activity;

    public FindResultListener(WebDetailActivity webDetailActivity) {
        this.activity = webDetailActivity;
    }

    @Override // android.webkit.WebView.FindListener
    public final void onFindResultReceived(int activeMatchIndex, int numberOfMatches, boolean isDoneCounting) {
        WebDetailActivity.Companion companion = WebDetailActivity.Companion;
        WebDetailActivity webDetailActivity = this.activity;
        Intrinsics.checkNotNullParameter(webDetailActivity, "this$0");
        // Interim callbacks that arrive while matches are still being counted are ignored, so the
        // label only changes once the total is final.
        if (isDoneCounting) {
            WebDetailBinding binding = webDetailActivity.getBinding();
            // activeMatchIndex is zero-based, hence the +1: index 2 of 5 matches shows "3/5", and
            // zero matches show "0/0".
            binding.findCount.setText(numberOfMatches != 0 ? String.format("%d/%d", activeMatchIndex + 1, numberOfMatches) : "0/0");
        }
    }
}
