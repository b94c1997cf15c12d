/*
 * Couples a ReadWebView and a vertical seek bar both ways. Scroll callbacks from the web view set
 * the bar's max and position, and bar progress changes scroll the page. The touch-tracking
 * callbacks bracket a drag with the dragging flag, and scroll callbacks are ignored while it is
 * set. Construction installs a WebViewTouchListener on the web view.
 */
package app.scrollbar;

import android.view.View;
import android.widget.SeekBar;

import com.zallalin.now.widget.ReadWebView;
import com.zallalin.now.weight.scrolbar.VerticalSeekbar;

public final class WebViewSeekListener implements SeekBar.OnSeekBarChangeListener, ReadWebView.ScrollListener {

    public final ReadWebView webView;
    public final VerticalSeekbar seekbar;
    public boolean dragging;

    @Override
    public final void onScrolled(int y) {
        if (dragging)
            return;

        float ch = webView.getContentHeight();
        float mag = webView.getScale();
        // Scrollable height is content height times scale minus view height, truncated: content
        // 2000 at scale 1.5 in a 1000-pixel view gives 2000.
        int max = (int) (ch * mag - webView.getHeight());

        seekbar.setMax(max);
        // The position comes from getScrollY, not from the y argument.
        seekbar.setProgress(webView.getScrollY());
        seekbar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        dragging = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        dragging = false;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (!fromUser) {
            webView.scrollTo(0, progress);
        }

        // Any change keeps the bar visible.
        seekBar.setVisibility(View.VISIBLE);

    }

    public WebViewSeekListener(ReadWebView webView, VerticalSeekbar seekbar) {
        this.seekbar = seekbar;
        this.webView = webView;
        webView.setOnTouchListener(new WebViewTouchListener(webView, seekbar));
    }
}
