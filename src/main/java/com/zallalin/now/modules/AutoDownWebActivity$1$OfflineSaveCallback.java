/*
 * Receives the outcome of saving an offline page and reports it on the activity's UI thread
 * through a ResultRunnable.
 */
package com.zallalin.now.modules;

import android.app.Activity;

import callback.ResultCallback;

import results.ResultRunnable;

public final class AutoDownWebActivity$1$OfflineSaveCallback implements ResultCallback {
    public final AutoDownWebActivity activity;

    // Reports the save result on the UI thread.
    @Override
    public final void onResult(Object result) {
        // The result must be a non-null Boolean, otherwise the cast or unboxing throws.
        boolean success = (Boolean) result;
        Activity activity = this.activity;
        activity.runOnUiThread(new ResultRunnable(activity, success, 1));
    }

    public AutoDownWebActivity$1$OfflineSaveCallback(AutoDownWebActivity autoDownWebActivity) {
        this.activity = autoDownWebActivity;
    }
}
