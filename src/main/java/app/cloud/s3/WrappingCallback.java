package app.cloud.s3;

import app.callback.ResultCallback;
import app.internal.Intrinsics;
import app.sync.ForwardingHolder;

/**
 * Checks that the result is not null, then forwards both arguments unchanged.
 */
public final class WrappingCallback implements ResultCallback {
    public final ResultCallback delegate;

    public WrappingCallback(ForwardingHolder forwardingHolder) {
        this.delegate = forwardingHolder;
    }

    @Override
    public final void onResult(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "result");
        this.delegate.onResult(str, z);
    }
}
