/*
 * Handles each tick of the auto-scroll stream by moving the web view to a proportional share of
 * its scaled content height.
 */
package app.ideas;

import com.zallalin.now.modules.web.AutoDownWebActivity;
import com.zallalin.now.widget.ReadWebView;

import io.reactivex.rxjava3.functions.Consumer;

public final class ScrollOnProgressConsumer implements Consumer {

    public final ReadWebView webView;
    public final AutoDownWebActivity activity;

    public ScrollOnProgressConsumer(ReadWebView readWebView, AutoDownWebActivity autoDownWebActivity) {
        this.webView = readWebView;
        this.activity = autoDownWebActivity;
    }

    @Override
    public final void accept(Object obj) {
        long longValue = ((Number) obj).longValue();
        ReadWebView webView = this.webView;
        float contentHeight = (float) webView.getContentHeight();
        double scaledHeight = webView.getScale() * contentHeight;
        // Tick n (counting from 0) scrolls to (n+1)/intervalSeconds of the height. With 10 ticks
        // and a scaled height of 5000 px, tick 0 goes to 500 and tick 9 goes to 5000, the bottom.
        webView.scrollTo(0, (int) ((longValue + 1.0) / this.activity.intervalSeconds * scaledHeight));
    }
}
