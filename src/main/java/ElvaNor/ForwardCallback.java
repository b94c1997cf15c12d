/*
 * Passes each result and success flag unchanged to the wrapped callback, after checking that the
 * result is not null.
 */
package ElvaNor;

import kotlin.jvm.internal.Intrinsics;
import callback.ResultCallback;

public final class ForwardCallback implements ResultCallback {
    public final ResultCallback callback;

    @Override
    public final void onResult(String result, boolean success) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.callback.onResult(result, success);
    }

    public ForwardCallback(ResultCallback clientCallbackHolder) {
        this.callback = clientCallbackHolder;
    }
}
