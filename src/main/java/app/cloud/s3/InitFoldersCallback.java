/*
 * Reports the outcome of initializing the cloud folders to the wrapped callback.
 */
package app.cloud.s3;

import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import app.sync.SyncRetryCallback;

public final class InitFoldersCallback implements ResultCallback {
    public final ResultCallback delegate;

    public InitFoldersCallback(ResultCallback syncRetryCallback) {
        this.delegate = syncRetryCallback;
    }

    @Override
    public final void onResult(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "result");
        if (z) {
            // Success replaces the result with an empty string; failure keeps it, after the prefix
            // "init cloud folders fail ".
            this.delegate.onResult("", true);
            return;
        }
        this.delegate.onResult("init cloud folders fail " + str, false);
    }
}
