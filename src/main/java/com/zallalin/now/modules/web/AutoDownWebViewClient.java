/*
 * Overrides no WebViewClient callback, so a WebView using it gets the platform's default handling;
 * it only keeps the owning AutoDownWebActivity.
 */
package com.zallalin.now.modules.web;

import android.webkit.WebViewClient;

/**
 * WebView client of the auto-download screen: pages and their links load inside the screen's
 * WebView; page progress and saving are handled by ProgressChromeClient.
 */
public final class AutoDownWebViewClient extends WebViewClient {
    public final AutoDownWebActivity activity;

    public AutoDownWebViewClient(AutoDownWebActivity activity) {
        this.activity = activity;
    }
}
