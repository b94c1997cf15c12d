/*
 * Like ResultForwarder: a null message throws, and any other message is passed on with its flag to
 * the held callback.
 */
package app.callback;

import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ResultForwarderTwo implements ResultCallback {
    public final ResultCallback callback;

    public ResultForwarderTwo(ResultCallback holder) {
        this.callback = holder;
    }

    @Override
    public void onResult(String s, boolean b) {
        Intrinsics.checkNotNullParameter(s,"result");
        callback.onResult(s, b);
    }
}
