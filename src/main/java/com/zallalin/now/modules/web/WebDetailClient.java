/*
 * WebViewClient for the detail page. When a page starts it injects the bundled html2md/inject.js,
 * and when the page finishes it reads the body's innerHTML back through HtmlCallback. It serves
 * requests whose URL contains comstartnow from the html2md asset folder, and it routes link
 * clicks. http links without the app marker load in the same WebView, while marker links ask the
 * user before an external app opens through StartActivityAction.
 */
package com.zallalin.now.modules.web;

import kotlin.io.ByteStreamsKt;


import kotlin.text.StringsKt;

import app.dialog.DialogUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zallalin.now.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import application.BaseApplication;

import app.ideas.HtmlCallback;

import app.ideas.NullFunction;

import app.ideas.NullResultOne;

import app.ideas.StartActivityAction;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;

public final class WebDetailClient extends WebViewClient {
    /**
     * Used for the package manager and for strings. It is cast to Activity to host the confirm
     * dialog, so it must be an Activity.
     */
    public final Context context;

    public WebDetailClient(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        try {
            super.onPageStarted(webView, str, bitmap);
            if (webView != null) {
                // Injects the bundled html2md script into the page
                Context context = webView.getContext();
                // The asset is read in full on each page start. A missing asset throws
                // IOException, which rethrow passes on unchecked.
                InputStream open = context.getAssets().open("html2md/inject.js");
                String byteArrayOutputStream2;
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    try {
                        byteArrayOutputStream.write(ByteStreamsKt.readBytes(open));
                        // toString decodes the bytes with the platform default charset.
                        byteArrayOutputStream2 = byteArrayOutputStream.toString();
                    } catch (Throwable th) {
                        kotlin.io.CloseableKt.closeFinally(byteArrayOutputStream, th);
                        throw th;
                    }
                    kotlin.io.CloseableKt.closeFinally(byteArrayOutputStream, null);
                } catch (Throwable th2) {
                    kotlin.io.CloseableKt.closeFinally(open, th2);
                    throw th2;
                }
                kotlin.io.CloseableKt.closeFinally(open, null);
                webView.evaluateJavascript("javascript:" + byteArrayOutputStream2, new HtmlCallback(1));
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        if (webView != null) {
            // evaluateJavascript returns the result JSON-encoded, so HtmlCallback receives the
            // innerHTML as a quoted, escaped string.
            webView.evaluateJavascript("(function() { return document.body.innerHTML; })();", new HtmlCallback(0));
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        String uri = webResourceRequest.getUrl().toString();
        // Requests for the app's marker host are answered with scripts from the html2md assets
        if (StringsKt.contains(uri, "comstartnow", false)) {
            try {
                String substring = uri.substring(StringsKt.indexOf((CharSequence) uri, "/", 8, false) + 1);
                // A path with a ".." segment falls through to the default handling and is never
                // opened.
                if (staysInAssetFolder(substring)) {
                    InputStream open = webView.getContext().getAssets().open("html2md/" + substring);
                    // Every served file is labelled as UTF-8 JavaScript. A missing asset throws,
                    // the error is logged, and the request falls back to the default handling.
                    return new WebResourceResponse("text/javascript", "UTF-8", open);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Null arguments go to the default handling before any URL is read.
        if (webResourceRequest == null || webView == null) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
        String uri = webResourceRequest.getUrl().toString();
        Uri parse = Uri.parse(uri);
        PackageManager packageManager = this.context.getPackageManager();
        Intent data = new Intent("android.intent.action.VIEW").setData(parse);
        // http and https links that do not contain the marker load in this WebView, and the click
        // is consumed.
        if (StringsKt.startsWith(uri, "http", false)) {
            if (!StringsKt.contains(uri, BaseApplication.marker, false)) {
                webView.loadUrl(uri);
                return true;
            }
        }
        // Only marker links open an external app, after the user confirms and when some activity
        // can handle them; other non-http links (a page's jumps into apps) do nothing.
        if (data.resolveActivity(packageManager) != null) {
            if (StringsKt.contains(uri, BaseApplication.marker, false)) {
                DialogUtils.showThreeButtonDialog((Activity) this.context, this.context.getString(R.string.warm_hint), this.context.getString(R.string.gothreeapp), CollectionsKt.listOf(new String[]{this.context.getString(R.string.confirm), this.context.getString(R.string.cancel)}), new StartActivityAction(this, data), NullResultOne.INSTANCE, NullFunction.INSTANCE);
            }
        }
        // Returning true means the WebView never navigates to marker links or non-http links by
        // itself.
        return true;
    }

    // Returns false when the relative asset path climbs out of its folder
    private static boolean staysInAssetFolder(String path) {
        // The split is on both '/' and '\'. Only whole segments are compared, so "a/../b" is
        // rejected while "a..b/c" passes.
        for (String segment : path.split("[/\\\\]")) {
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
