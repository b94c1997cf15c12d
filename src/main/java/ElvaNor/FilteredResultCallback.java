/*
 * Forwards results to the wrapped callback but replaces the text with an empty string on success,
 * so only failures carry a message.
 */
package ElvaNor;

import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class FilteredResultCallback implements ResultCallback {
    public final ResultCallback callback;

    public FilteredResultCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void onResult(String result, boolean ok) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.callback.onResult(ok ? "" : result, ok);
    }
}
