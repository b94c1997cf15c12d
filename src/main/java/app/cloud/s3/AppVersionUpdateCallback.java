/*
 * Adapts a result callback for an app-version update: success passes the result through unchanged,
 * while failure prefixes it with a fixed message.
 */
package app.cloud.s3;

import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import app.sync.VersionCheckCallback;

public final class AppVersionUpdateCallback implements ResultCallback {
    public final ResultCallback delegate;

    public AppVersionUpdateCallback(ResultCallback versionCheckCallback) {
        this.delegate = versionCheckCallback;
    }

    @Override
    public final void onResult(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "result");
        if (z) {
            this.delegate.onResult(str, true);
            return;
        }
        // Example: a failure result "timeout" reaches the delegate as "update app version
        // fail:timeout".
        this.delegate.onResult("update app version fail:".concat(str), false);
    }
}
