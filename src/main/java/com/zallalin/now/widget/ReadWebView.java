/*
 * A WebView preset for reading pages. It enables JavaScript, DOM storage and file access, and
 * allows pinch zoom without on-screen controls. It fits wide pages to the screen and renders on a
 * hardware layer. Vertical scroll changes are passed as deltas to one optional listener.
 */
package com.zallalin.now.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class ReadWebView extends WebView {
    public ScrollListener scrollListener;

    public interface ScrollListener {
        void onScrolled(int i);
    }

    public ReadWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        // Built-in zoom stays active for pinch gestures; only the floating zoom buttons are
        // hidden.
        getSettings().setDisplayZoomControls(false);
        // The page is laid out at its own viewport width, and overview mode then zooms out so the
        // whole width fits.
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setGeolocationEnabled(true);
        getSettings().setAllowFileAccess(true);
        // Mixed content loads images but no scripts.
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        getSettings().setBlockNetworkImage(false);
        getSettings().setLoadsImagesAutomatically(true);
        setFitsSystemWindows(true);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    public final ScrollListener getOnScrollChangedListener() {
        return this.scrollListener;
    }

    @Override
    // android.webkit.WebView, android.view.View
    public final void onScrollChanged(int i, int i2, int i3, int i4) {
        super.onScrollChanged(i, i2, i3, i4);
        ScrollListener scrollListener = this.scrollListener;
        if (scrollListener != null) {
            // The value passed is the new vertical offset minus the old one, so scrolling from 250
            // to 400 reports 150 and scrolling up gives a negative number; horizontal movement is
            // not reported.
            scrollListener.onScrolled(i2 - i4);
        }
    }

    /**
     * Passing null stops further callbacks.
     */
    public final void setOnScrollChangedListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
