/*
 * Receives a result string and a success flag and hands both, along with the activity and the ref,
 * to an AiModelLoadTask.
 */
package com.zallalin.now.modules.main.settings;

import kotlin.jvm.internal.Ref.ObjectRef;

import app.settings.handlers.AiModelLoadTask;

import callback.ResultCallback;

public final class ResultListener implements ResultCallback {
    public final AiSettingActivity activity;
    public final ObjectRef<String> ref;

    public ResultListener(AiSettingActivity activity, ObjectRef<String> ref) {
        this.activity = activity;
        this.ref = ref;
    }

    @Override
    public final void onResult(String result, boolean success) {
        // runOnUiThread runs the task on the main thread, so the task can touch views whichever
        // thread calls onResult.
        this.activity.runOnUiThread((Runnable) (new AiModelLoadTask(this.activity,
                success, result, this.ref)));
    }
}
