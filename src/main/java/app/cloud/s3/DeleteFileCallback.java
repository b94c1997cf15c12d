/*
 * Deletes a local file once a database-update step finishes, then forwards the outcome.
 */
package app.cloud.s3;

import java.io.File;

import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteFileCallback implements ResultCallback {
    public final String path;
    public final ResultCallback delegate;

    public DeleteFileCallback(ResultCallback dbUpdateCallback, String str) {
        this.path = str;
        this.delegate = dbUpdateCallback;
    }

    @Override
    public final void onResult(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "result");
        // The file at path is deleted on both branches before the delegate is called; a failure
        // result is prefixed with "update app db fail" with no separator between them.
        if (z) {
            new File(this.path).delete();
            this.delegate.onResult(str, true);
        } else {
            new File(this.path).delete();
            this.delegate.onResult("update app db fail".concat(str), false);
        }
    }
}
