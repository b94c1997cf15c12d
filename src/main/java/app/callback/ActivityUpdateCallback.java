/*
 * Callback that ignores the incoming message and success flag and, once any result arrives, starts
 * CloudBackupManager.restoreCloudHtml with the stored manager, activity and downstream callback.
 */
package app.callback;

import android.app.Activity;

import callback.ResultCallback;

public final class ActivityUpdateCallback implements ResultCallback {
    public final CloudBackupManager updater;
    public final Activity activity;
    public final ResultCallback callback;

    public ActivityUpdateCallback(CloudBackupManager updater, Activity activity, ResultCallback callback) {
        this.updater = updater;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onResult(String result, boolean success) {
        // Restore runs after failures too, and the result string is dropped, so the downstream
        // callback hears only from the restore.
        CloudBackupManager.restoreCloudHtml(updater, activity, callback);
    }
}
