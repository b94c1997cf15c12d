/*
 * Chains one sync step to the next: on success it calls SyncUtilsKt.uploadAppJson with the same
 * listener, and on failure it passes the message to that listener with false and does no upload.
 */
package app.sync;

import app.base.BaseActivity;
import callback.ResultCallback;

public final class ChainedSyncCallback implements ResultCallback {

    public final BaseActivity context;

    public final ResultCallback listener;

    public ChainedSyncCallback(BaseActivity context, ResultCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onResult(String message, boolean isSuccess) {
        ResultCallback nextListener = this.listener;
        if (isSuccess) {
            SyncUtilsKt.uploadAppJson(this.context, nextListener);
        } else {
            nextListener.onResult(message, false);
        }
    }
}
