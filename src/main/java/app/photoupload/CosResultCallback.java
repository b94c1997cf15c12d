/*
 * Adapts an upload result to Callback2. The result string and success flag become a MessBean with
 * code 1 on success and 0 otherwise, and the text is passed on unchanged.
 */
package app.photoupload;

import callback.Callback2;
import callback.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import com.zallalin.now.bean.MessBean;

public final class CosResultCallback implements ResultCallback {
    public final Callback2<MessBean<String>> callback;

    public CosResultCallback(Callback2<MessBean<String>> callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(String result, boolean success) {
        // A null result throws here before the callback is reached.
        Intrinsics.checkNotNullParameter(result, "result");
        MessBean res = new MessBean(success ? 1 : 0, result);
        this.callback.onResult(res);
    }
}
