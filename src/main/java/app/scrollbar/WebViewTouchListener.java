/*
 * Sets the web view's seek bar to GONE two seconds after each finger lift, posting through the web
 * view.
 */
package app.scrollbar;

import android.view.MotionEvent;
import android.view.View;


import com.zallalin.now.widget.ReadWebView;
import com.zallalin.now.weight.scrolbar.VerticalSeekbar;

public final class WebViewTouchListener implements View.OnTouchListener {

    public final ReadWebView webView;
    public final VerticalSeekbar seekbar;

    public WebViewTouchListener(ReadWebView webView, VerticalSeekbar seekbar) {
        this.webView = webView;
        this.seekbar = seekbar;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            webView.postDelayed(
                    () -> seekbar.setVisibility(View.GONE),
                    2000L);
        }
        // Returning false leaves the event for the web view, so it still scrolls.
        return false;
    }

}
