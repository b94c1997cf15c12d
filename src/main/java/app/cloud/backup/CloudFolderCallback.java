/*
 * Passes a folder-initialization result to the wrapped callback. Success goes on with an empty
 * message, dropping the incoming text; failure goes on with the text prefixed by "init cloud
 * folders fail ".
 */
package app.cloud.backup;

import kotlin.jvm.internal.Intrinsics;

import callback.ResultCallback;

import app.sync.SyncRetryCallback;

public final class CloudFolderCallback implements ResultCallback {
    public final ResultCallback callback;

    public CloudFolderCallback(ResultCallback syncRetryCallback) {
        this.callback = syncRetryCallback;
    }

    @Override
    public final void onResult(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "result");
        ResultCallback resultCallback = this.callback;
        if (z) {
            resultCallback.onResult("", true);
        } else {
            resultCallback.onResult("init cloud folders fail "+str, false);
        }
    }
}
