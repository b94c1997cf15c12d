/*
 * Receives the result of a JavaScript evaluation and decodes it from JSON to a plain string. It
 * then runs a second script, getMarkdownLocal, in the markdown view, handing the decoded text, the
 * activity and the listener on to BestContentCallback.
 */
package app.ideas;

import android.webkit.ValueCallback;

import com.zallalin.now.modules.web.WebDetailActivity;

import app.binding.WebDetailBinding;

import callback.Callback2;


import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class MarkdownValueCallback implements ValueCallback<String> {

    public final WebDetailActivity activity;
    public final Callback2 listener;

    public MarkdownValueCallback(WebDetailActivity webDetailActivity, Callback2 callback2) {
        this.activity = webDetailActivity;
        this.listener = callback2;
    }

    @Override
    public final void onReceiveValue(String obj) {
        String str = (String) obj;
        WebDetailActivity.Companion companion = WebDetailActivity.Companion;
        WebDetailActivity webDetailActivity = this.activity;
        Intrinsics.checkNotNullParameter(webDetailActivity, "this$0");
        Callback2 callback2 = this.listener;
        Intrinsics.checkNotNullParameter(callback2, "$listener");
        // evaluateJavascript delivers its result as JSON, so a quoted value such as "\"abc\"" is
        // decoded by Gson to abc, and a JSON null yields null.
        String parsed = (String) new Gson().fromJson(str, String.class);
        WebDetailBinding binding = webDetailActivity.getBinding();
        // pendingQuery is inserted verbatim between the parentheses, so it must already be valid
        // JavaScript argument text.
        binding.markdownView.evaluateJavascript("getMarkdownLocal(" + WebDetailActivity.pendingQuery + ')', new BestContentCallback(callback2, webDetailActivity, parsed));
    }
}
