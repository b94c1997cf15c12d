/*
 * Logs each AI reply, then hands the reply, its success flag and mode 3 to a UiUpdateTask that
 * runs on the activity's UI thread.
 */
package com.zallalin.now.modules.web;

import callback.ResultCallback;
import android.util.Log;


import app.sync.UiUpdateTask;

public final class AiResultCallback implements ResultCallback {
    public final WebDetailActivity activity;

    public AiResultCallback(WebDetailActivity webDetailActivity) {
        this.activity = webDetailActivity;
    }

    @Override
    public final void onResult(String str, boolean z) {
        Log.d("AiResultCallback", "AI回复: " + str);
        // Posting through runOnUiThread lets the view update happen on the main thread whichever
        // thread delivered the reply.
        this.activity.runOnUiThread(new UiUpdateTask(this.activity, z, str, 3));
    }
}
