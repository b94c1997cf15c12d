/*
 * Passes each result string and success flag to the wrapped callback unchanged, after rejecting a
 * null result with an exception.
 */
package app.cloud.s3;

import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ForwardingCallback implements ResultCallback {
    public final ResultCallback delegate;

    public ForwardingCallback(ResultCallback clientCallbackHolder) {
        this.delegate = clientCallbackHolder;
    }

    @Override
    public final void onResult(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "result");
        this.delegate.onResult(str, z);
    }
}
