/*
 * WebView set up for the reading screen, with JavaScript, DOM storage, pinch zoom, wide-viewport
 * fitting and file access enabled. It reports each vertical scroll step to an optional
 * WebScrollListener.
 */
package com.zallalin.now.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/***
 * 阅读模块直接使用的WebView
 */
public final class ReadWebView extends WebView {
    /**
     * Null until set; while it is null, scroll changes are not reported.
     */
    public WebScrollListener mScrollListener;

    public ReadWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        getSettings().setJavaScriptEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available, but the on-screen zoom buttons are hidden.
        getSettings().setDisplayZoomControls(false);
        // Together with overview mode, pages are laid out at their declared viewport width and
        // zoomed out to fit the screen.
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //data数据存储功能
        getSettings().setDomStorageEnabled(true);
        getSettings().setLoadWithOverviewMode(true);

        getSettings().setGeolocationEnabled(true);
        getSettings().setAllowFileAccess(true);
        // Only passive mixed content such as images loads on https pages; http scripts are blocked.
        getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        getSettings().setBlockNetworkImage(false);
        getSettings().setLoadsImagesAutomatically(true);

        setFitsSystemWindows(true);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    public final WebScrollListener getOnScrollChangedListener() {
        return this.mScrollListener;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        WebScrollListener listener = mScrollListener;
        if (listener != null) {
            // Only the vertical delta is passed. Scrolling from t 420 to 500 reports 80, scrolling
            // back reports -80, and horizontal moves report 0.
            listener.onVerticalScroll(t - oldt);
        }
    }

    public final void setOnScrollChangedListener(WebScrollListener listener) {
        this.mScrollListener = listener;
    }

    public interface WebScrollListener {
        void onVerticalScroll(int i);
    }
}
