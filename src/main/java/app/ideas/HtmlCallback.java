/*
 * Receives a string from the WebView. For action 0 it stores that string in the static
 * WebDetailActivity.pendingQuery; every other action ignores it.
 */
package app.ideas;

import android.webkit.ValueCallback;

import com.zallalin.now.modules.web.WebDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HtmlCallback implements ValueCallback<String> {
    public final int action;

    public HtmlCallback(int i) {
        this.action = i;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String str) {
        switch (this.action) {
            case 0:
                String str2 = str;
                WebDetailActivity.Companion companion = WebDetailActivity.Companion;
                Intrinsics.checkNotNullExpressionValue(str2, "html");
                companion.getClass();
                // The field is static, so the value outlives this callback and is shared by every
                // WebDetailActivity instance.
                WebDetailActivity.pendingQuery = str2;
                return;
            default:
                return;
        }
    }
}
