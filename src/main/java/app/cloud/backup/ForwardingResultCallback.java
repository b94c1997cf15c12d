/*
 * Passes each result and its success flag unchanged to the wrapped callback, after checking that
 * the result is not null.
 */
package app.cloud.backup;

import kotlin.jvm.internal.Intrinsics;

import callback.ResultCallback;


public final class ForwardingResultCallback implements ResultCallback {
    public final ResultCallback callback;

    public ForwardingResultCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void onResult(String result, boolean isSuccess) {
        Intrinsics.checkNotNullParameter(result, "result");
        // A null result has already thrown above, so the wrapped callback only ever sees non-null
        // text.
        this.callback.onResult(result, isSuccess);
    }
}
