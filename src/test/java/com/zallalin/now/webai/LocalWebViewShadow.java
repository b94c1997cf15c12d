package com.zallalin.now.webai;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric has no web engine: this WebView shadow loads a page the way the screens need in a
 * test. An http page (only from the test's own server on 127.0.0.1), a file:// page or an app asset
 * is read, the page-started, page-finished and progress-100 callbacks run, and saveWebArchive
 * writes the page read. Scripts handed to evaluateJavascript run nowhere: they are kept with their
 * callbacks, and a test answers for the page with {@link #answer}.
 */
@Implements(WebView.class)
public class LocalWebViewShadow extends ShadowWebView {
    @RealObject private WebView real;
    private String page = "";
    private final Map<String, ValueCallback<String>> scripts = new LinkedHashMap<>();

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        page = read(url);
        WebViewClient client = getWebViewClient();
        if (client != null) {
            client.onPageStarted(real, url, null);
            client.onPageFinished(real, url);
        }
        WebChromeClient chrome = getWebChromeClient();
        if (chrome != null) {
            chrome.onProgressChanged(real, 100);
        }
    }

    @Implementation
    protected void saveWebArchive(String filename) {
        try (FileOutputStream out = new FileOutputStream(filename)) {
            out.write(page.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        scripts.remove(script);
        scripts.put(script, callback);
    }

    /** The scripts evaluated in this view, oldest first. */
    public Iterable<String> scripts() {
        return scripts.keySet();
    }

    /** Answers the script evaluated last that starts with the given text, with a JSON value. */
    public void answer(String scriptStart, String json) {
        String found = null;
        for (String script : scripts.keySet()) {
            if (script.startsWith(scriptStart)) found = script;
        }
        if (found == null) throw new AssertionError("not evaluated: " + scriptStart);
        scripts.get(found).onReceiveValue(json);
    }

    /** The text of the page shown now. */
    public String page() {
        return page;
    }

    private static String read(String url) {
        try {
            InputStream in;
            if (url.startsWith("http://127.0.0.1:")) {
                in = new URL(url).openStream();
            } else if (url.startsWith("file:///android_asset/")) {
                in = RuntimeEnvironment.getApplication().getAssets().open(url.substring("file:///android_asset/".length()));
            } else if (url.startsWith("file://")) {
                in = new FileInputStream(new File(url.replaceFirst("^file:/+", "/")));
            } else {
                return "";
            }
            try (InputStream s = in) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                s.transferTo(buf);
                return buf.toString(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return "";
        }
    }
}
