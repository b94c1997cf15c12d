/*
 * Receives text taken from the page, shows the AI loading dialog, and sends the text to a provider
 * made by ProviderFactory. The reply comes back to the same activity through AiResultCallback.
 */
package com.zallalin.now.modules.web;

import callback.Callback2;

import app.ai.ProviderFactory;

import com.zallalin.now.R;

public final class AiSummaryCallback implements Callback2<String> {
    public final WebDetailActivity activity;

    public AiSummaryCallback(WebDetailActivity webDetailActivity) {
        this.activity = webDetailActivity;
    }

    @Override
    public final void onResult(String str) {
        WebDetailActivity webDetailActivity = this.activity;
        String string = webDetailActivity.getString(R.string.ai_loading);
        webDetailActivity.showLoading(string, true);
        // A new provider is created on every call, and the reply callback is tied to the same
        // activity that shows the dialog.
        ProviderFactory.createProvider().sendChat(2, "Txt", str, new AiResultCallback(webDetailActivity));
    }
}
