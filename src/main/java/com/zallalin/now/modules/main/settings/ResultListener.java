package com.zallalin.now.modules.main.settings;

import runtime.ValueRef;

import app.settings.handlers.AiModelLoadTask;

import callbacks.ResultCallback;

/**
 * Receives the result of a model load, possibly on a background thread, and hands the UI work to
 * the main thread.
 */
public final class ResultListener implements ResultCallback {
    public final AiSettingActivity activity;
    public final ValueRef<String> ref;

    public ResultListener(AiSettingActivity activity, ValueRef<String> ref) {
        this.activity = activity;
        this.ref = ref;
    }

    @Override
    public final void onResult(String result, boolean success) {
        // View updates must run on the UI thread, so AiModelLoadTask is posted here instead of
        // being run directly.
        this.activity.runOnUiThread((Runnable) (new AiModelLoadTask(this.activity,
                success, result, this.ref)));
    }
}
