/*
 * Forwards each result string and success flag unchanged to the wrapped callback, throwing on a
 * null result first.
 */
package app.cloud.s3;

import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class WrappingCallback implements ResultCallback {
    public final ResultCallback delegate;

    public WrappingCallback(ResultCallback forwardingHolder) {
        this.delegate = forwardingHolder;
    }

    @Override
    public final void onResult(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "result");
        this.delegate.onResult(str, z);
    }
}
