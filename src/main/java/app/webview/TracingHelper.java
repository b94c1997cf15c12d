/*
 * Static pass-throughs to WebView and TracingController platform calls, so callers can reach the
 * WebView looper and class loader, the data directory suffix, and tracing status and stop through
 * one class.
 */
package app.webview;

import app.webkit.TracingOptions;

import android.os.Looper;
import android.webkit.TracingConfig;
import android.webkit.TracingController;
import android.webkit.WebView;

import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class TracingHelper {
    public static Looper getWebViewLooper(WebView webView) {
        return webView.getWebViewLooper();
    }

    public static TracingController getTracingController() {
        return TracingController.getInstance();
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    /**
     * The platform only accepts this before any WebView is created in the process and throws
     * IllegalStateException after that.
     */
    public static void setDataDirectorySuffix(String str) {
        WebView.setDataDirectorySuffix(str);
    }

    public static boolean isTracing(TracingController tracingController) {
        return tracingController.isTracing();
    }

    /**
     * Trace data is written to outputStream on the given executor; the result is false when
     * tracing was not running.
     */
    public static boolean stopTracing(TracingController tracingController, OutputStream outputStream, Executor executor) {
        return tracingController.stop(outputStream, executor);
    }

    public static void startTracing(TracingController tracingController, TracingOptions tracingOptions) {
        new TracingConfig.Builder();
        throw null;
    }
}
