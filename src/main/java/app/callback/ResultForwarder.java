/*
 * Forwards each result unchanged to the wrapped callback; a null message fails Kotlin's parameter
 * check and throws before anything is forwarded.
 */
package app.callback;

import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ResultForwarder implements ResultCallback {
    public final ResultCallback callback;

    public ResultForwarder(ResultCallback holder) {
        this.callback = holder;
    }

    @Override
    public void onResult(String message, boolean isSuccess) {
        Intrinsics.checkNotNullParameter(message,"result");
        this.callback.onResult(message, isSuccess);
    }
}
