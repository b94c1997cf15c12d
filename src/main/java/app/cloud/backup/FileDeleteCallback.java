package app.cloud.backup;

import kotlin.jvm.internal.Intrinsics;

import callback.ResultCallback;

import java.io.File;

import app.sync.ForwardingCallback;

/**
 * Deletes the local file at path once the preceding step reports back, whatever its outcome, then
 * forwards the result. A failure text gets the prefix "update app db fail" before it is passed on
 * with false.
 */
public final class FileDeleteCallback implements ResultCallback {
    public final ResultCallback listener;
    public final String path;

    public FileDeleteCallback(ForwardingCallback resultCallback, String path) {
        this.path = path;
        this.listener = resultCallback;
    }

    @Override
    public final void onResult(String result, boolean isSuccess) {
        Intrinsics.checkNotNullParameter(result, "result");
        ResultCallback listener = this.listener;
        String path = this.path;
        if (isSuccess) {
            // The delete's return value is ignored, so a file that could not be removed still
            // yields success.
            new File(path).delete();
            isSuccess = true;
        } else {
            new File(path).delete();
            result = "update app db fail" + result;
            isSuccess = false;
        }
        listener.onResult(result, isSuccess);
    }
}
