/*
 * Passes a version-update result to the wrapped callback. The success flag goes through unchanged;
 * the message stays as is on success and gets the prefix "update app version fail:" on failure.
 */
package app.cloud.backup;

import kotlin.jvm.internal.Intrinsics;

import callback.ResultCallback;

import app.sync.VersionCheckCallback;

public final class UpdateVersionCallback implements ResultCallback {
    public final ResultCallback callback;

    public UpdateVersionCallback(ResultCallback versionCheckCallback) {
        this.callback = versionCheckCallback;
    }

    @Override
    public final void onResult(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "result");
        ResultCallback resultCallback = this.callback;
        // Starts true and is cleared only when z is false, so it always equals z.
        boolean z2 = true;
        if (!z) {
            str = "update app version fail:"+str;
            z2 = false;
        }
        resultCallback.onResult(str, z2);
    }
}
