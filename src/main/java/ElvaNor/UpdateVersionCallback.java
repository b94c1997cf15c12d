/*
 * Passes a successful result on unchanged. A failure is passed on as false, with "update app
 * version fail:" put before the result text.
 */
package ElvaNor;

import kotlin.jvm.internal.Intrinsics;
import callback.ResultCallback;

public final class UpdateVersionCallback implements ResultCallback {
    public final ResultCallback callback;

    public UpdateVersionCallback(ResultCallback versionCheckCallback) {
        this.callback = versionCheckCallback;
    }

    @Override
    public final void onResult(String result, boolean success) {
        Intrinsics.checkNotNullParameter(result, "result");
        ResultCallback resultCallback = this.callback;
        if (success) {
            resultCallback.onResult(result, true);
        } else {
            resultCallback.onResult("update app version fail:" + result, false);
        }
    }
}
