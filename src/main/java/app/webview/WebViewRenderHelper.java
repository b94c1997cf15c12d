/*
 * Static wrappers for WebView renderer control. They cover terminating the render process, reading
 * it and its client, and reading or setting force-dark. Listener attach and clear calls go through
 * RenderProcessCompat rather than the platform client setters.
 */
package app.webview;

import app.renderprocess.RenderProcessCompat;

import app.webkit.RenderProcessListener;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;
import android.webkit.WebViewRenderProcessClient;

import java.util.concurrent.Executor;

public final class WebViewRenderHelper {
    /**
     * Returns true only if the renderer was actually terminated; any WebView sharing that renderer
     * loses it too.
     */
    public static boolean terminateRenderProcess(WebViewRenderProcess webViewRenderProcess) {
        return webViewRenderProcess.terminate();
    }

    @Deprecated
    public static void setForceDark(WebSettings webSettings, int i) {
        // The value is one of the WebSettings force-dark constants: off, auto or on.
        webSettings.setForceDark(i);
    }

    @Deprecated
    public static int getForceDark(WebSettings webSettings) {
        return webSettings.getForceDark();
    }

    public static WebViewRenderProcess getWebViewRenderProcess(WebView webView) {
        // This can be null when no renderer process has been started for this WebView.
        return webView.getWebViewRenderProcess();
    }

    public static WebViewRenderProcessClient getWebViewRenderProcessClient(WebView webView) {
        return webView.getWebViewRenderProcessClient();
    }

    /**
     * The listener receives the renderer's unresponsive/responsive callbacks on the executor.
     */
    public static void setRenderProcessClient(WebView webView, Executor executor, RenderProcessListener renderProcessListener) {
        RenderProcessCompat.setClient(webView, executor, renderProcessListener);
    }

    public static void clearRenderProcessClient(WebView webView, RenderProcessListener renderProcessListener) {
        RenderProcessCompat.clear(webView);
    }
}
