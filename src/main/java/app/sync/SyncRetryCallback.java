/*
 * Once the cloud folder check succeeds, uploads the app JSON and then, through ListSyncCallback,
 * the local files, reporting to the shared result listener. Failures go to notifyResult.
 */
package app.sync;

import app.base.BaseActivity;
import callback.ResultCallback;

public final class SyncRetryCallback implements ResultCallback {

    public final BaseActivity context;

    public SyncRetryCallback(BaseActivity context) {
        this.context = context;
    }

    @Override
    public final void onResult(String message, boolean isSuccess) {
        BaseActivity baseActivity = this.context;
        if (isSuccess) {
            SyncUtilsKt.uploadAppJson(baseActivity, new ListSyncCallback(baseActivity, SyncUtilsKt.getResultListener()));
        } else {
            SyncUtilsKt.notifyResult(baseActivity, false, message);
        }
    }
}
