/*
 * A WebView whose constructor turns on JavaScript, DOM storage, an app cache in the context's
 * cache directory, zoom controls, a wide viewport and multi-window support. It also forwards each
 * scroll change to at most one listener as a delta. The listener lives in a public field that
 * setOnScrollChangedListener or direct assignment fills. onScrollChanged runs the superclass first
 * and then calls the listener only if it is non-null.
 */
package com.zallalin.now.modules.others;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class CustomWebView extends WebView {
    /**
     * Receives the horizontal and vertical scroll deltas in pixels, each computed as the new
     * position minus the old one.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(int i, int i2);
    }

    public OnScrollChangedListener scrollListener;

    public CustomWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // With LOAD_DEFAULT, cached resources stored under this path are used unless they have
        // expired.
        settings.setAppCachePath(getContext().getCacheDir().getPath());
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(true);
        // A wide viewport combined with overview mode lets a page with a viewport meta tag use
        // that width, and zooms other pages out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT > 21) {
            // Compatibility mode lets HTTPS pages load HTTP images but not HTTP scripts; the check
            // is strict, so API 21 itself keeps the platform default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        setFitsSystemWindows(true);
        // Renders the page into a hardware layer.
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    public final OnScrollChangedListener getOnScrollChangedListener() {
        return this.scrollListener;
    }

    @Override
    public void onScrollChanged(int i, int i2, int i3, int i4) {
        super.onScrollChanged(i, i2, i3, i4);
        OnScrollChangedListener listener = this.scrollListener;
        // Example: scrolling from y=100 to y=140 passes (0, 40). With no listener set, only the
        // superclass handles the event.
        if (listener != null) {
            // Reports the scroll delta since the previous position
            listener.onScrollChanged(i - i3, i2 - i4);
        }
    }

    public final void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.scrollListener = onScrollChangedListener;
    }
}
