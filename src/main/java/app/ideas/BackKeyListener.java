/*
 * Lets the hardware back key step back through the detail WebView's history. It returns true to
 * consume the key only when a page was popped; otherwise it returns false, so the activity handles
 * back in its usual way.
 */
package app.ideas;

import android.view.KeyEvent;
import android.view.View;

import com.zallalin.now.modules.web.WebDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackKeyListener implements View.OnKeyListener {
    public final WebDetailActivity activity;

    public BackKeyListener(WebDetailActivity webDetailActivity) {
        this.activity = webDetailActivity;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        WebDetailActivity.Companion companion = WebDetailActivity.Companion;
        WebDetailActivity webDetailActivity = this.activity;
        Intrinsics.checkNotNullParameter(webDetailActivity, "this$0");
        // Only the key-down of the back key counts (action 0 is ACTION_DOWN, key code 4 is
        // KEYCODE_BACK). This keeps the matching key-up from triggering a second goBack.
        if (keyEvent.getAction() == 0 && i == 4 && webDetailActivity.getBinding().updatewv.canGoBack()) {
            webDetailActivity.getBinding().updatewv.goBack();
            return true;
        }
        return false;
    }
}
