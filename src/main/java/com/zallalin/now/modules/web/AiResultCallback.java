package com.zallalin.now.modules.web;

import callback.AiResultListener;

import util.ToastUtils;

import app.sync.UiUpdateTask;

/**
 * Passes the AI reply and its flag to the UI thread, since the reply can arrive on a background
 * thread.
 */
public final class AiResultCallback implements AiResultListener {
    public final WebDetailActivity activity;

    public AiResultCallback(WebDetailActivity webDetailActivity) {
        this.activity = webDetailActivity;
    }

    @Override
    public final void onAiResult(String str, boolean z) {
        ToastUtils.log("AI回复: " + str);
        this.activity.runOnUiThread(new UiUpdateTask(this.activity, z, str, 3));
    }
}
