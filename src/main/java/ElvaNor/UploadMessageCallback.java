/*
 * Turns an upload outcome into a message. Success sends the fixed "uploadFile success:" text
 * without the result, and failure sends "uploadFile fail:" plus the result. The success flag is
 * passed on unchanged.
 */
package ElvaNor;

import kotlin.jvm.internal.Intrinsics;
import callback.ResultCallback;

public final class UploadMessageCallback implements ResultCallback {
    public final ResultCallback callback;

    public UploadMessageCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void onResult(String result, boolean success) {
        String str;
        Intrinsics.checkNotNullParameter(result, "result");
        if (success) {
            str = "uploadFile success:";
        } else {
            str = "uploadFile fail:" + result;
        }
        this.callback.onResult(str, success);
    }
}
