/*
 * Watches the page loads of an authorization WebView. When a redirect carries an authorization
 * code or an access token, it extracts that value into a result Intent, marks the activity's
 * result as OK and finishes the activity. Other http or https links are loaded in the same view,
 * and links with other schemes are swallowed.
 */
package app.ideas;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import com.zallalin.now.modules.web.WebActivity;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class OAuthRedirectWebViewClient extends WebViewClient {

    public final WebActivity activity;

    public OAuthRedirectWebViewClient(WebActivity webActivity) {
        super();
        this.activity = webActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        Intent intent;
        // Without a request or a view there is nothing to inspect, so the decision falls back to
        // WebViewClient's default.
        if (request == null || webView == null) {
            return super.shouldOverrideUrlLoading(webView, request);
        }
        Uri uri = request.getUrl();
        Intrinsics.checkNotNullExpressionValue(uri, "request.url");
        String uriStr = uri.toString();
        Intrinsics.checkNotNullExpressionValue(uriStr, "uri.toString()");
        // The code is everything after "?code=" to the end of the URL; redirects without that
        // marker are not treated as a successful authorization.
        if (StringsKt.contains(uriStr, "now://com.zallalin.aliyunpan", false) && StringsKt.contains(uriStr, "?code=", false)) {
            intent = new Intent();
            // 6 is the length of "?code=", so a URL ending in "?code=abc123" yields "abc123".
            String code = uriStr.substring(StringsKt.indexOf(uriStr, "?code=", 0, false) + 6, uriStr.length());
            Intrinsics.checkNotNullExpressionValue(code, "this as java.lang.String…ing(startIndex, endIndex)");
            intent.putExtra("aliyun_code", code);
        } else if (StringsKt.contains(uriStr, "https://openapi.baidu.com/oauth/2.0/login_success", false) && StringsKt.contains(uriStr, "access_token", false)) {
            intent = new Intent();
            // 13 is the length of "access_token=", so the token runs up to the next "&" or the
            // end of the URL.
            int tokenStart = StringsKt.indexOf(uriStr, "access_token=", 0, false) + 13;
            // Example: for "...#access_token=xyz&expires_in=30", tokenStart lands just after "=",
            // tokenEnd lands at "&", and the token is "xyz".
            int tokenEnd = StringsKt.indexOf(uriStr, "&", tokenStart, false);
            if (tokenEnd < 0) tokenEnd = uriStr.length();
            String accessToken = uriStr.substring(tokenStart, tokenEnd);
            Intrinsics.checkNotNullExpressionValue(accessToken, "this as java.lang.String…ing(startIndex, endIndex)");
            intent.putExtra("baidu_access_token", accessToken);
        } else {
            // Returning true stops the WebView from handling the URL itself. Only http(s) URLs are
            // then loaded by hand; other schemes go nowhere.
            if (!StringsKt.startsWith(uriStr, "http", false)) return true;
            webView.loadUrl(uriStr);
            return true;
        }
        Unit unit = Unit.INSTANCE;
        Activity activity = this.activity;
        // -1 is Activity.RESULT_OK, so the caller receives the intent carrying the extracted code
        // or token.
        activity.setResult(-1, intent);
        activity.finish();
        return true;
    }
}
