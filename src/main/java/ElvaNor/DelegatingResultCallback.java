/*
 * Passes each result and its success flag unchanged to the wrapped callback, after checking that
 * the result string is not null.
 */
package ElvaNor;

import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingResultCallback implements ResultCallback {
    public final ResultCallback callback;

    public DelegatingResultCallback(ResultCallback forwardingHolder) {
        this.callback = forwardingHolder;
    }

    @Override
    public final void onResult(String result, boolean ok) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.callback.onResult(result, ok);
    }
}
