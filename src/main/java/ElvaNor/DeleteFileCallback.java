/*
 * Removes a local file once a request has finished, then reports the outcome to the wrapped
 * callback.
 */
package ElvaNor;

import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class DeleteFileCallback implements ResultCallback {
    public final String path;
    public final ResultCallback callback;

    public DeleteFileCallback(ResultCallback forwardingCallback, String str) {
        this.path = str;
        this.callback = forwardingCallback;
    }

    @Override
    public final void onResult(String result, boolean ok) {
        Intrinsics.checkNotNullParameter(result, "result");
        ResultCallback resultCallback = this.callback;
        String str = this.path;
        // The local file is deleted on both outcomes. On failure the message gets a prefix with no
        // separator, e.g. "update app db fail" + "timeout".
        if (ok) {
            new File(str).delete();
            ok = true;
        } else {
            new File(str).delete();
            result = "update app db fail".concat(result);
            ok = false;
        }
        resultCallback.onResult(result, ok);
    }
}
