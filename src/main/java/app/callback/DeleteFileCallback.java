/*
 * Removes a file at a fixed path once an operation reports back, then forwards the outcome and
 * prefixes failure messages before passing them on.
 */
package app.callback;

import java.io.File;

import callback.ResultCallback;

public final class DeleteFileCallback implements ResultCallback {
    public final String path;
    public final ResultCallback callback;

    public DeleteFileCallback(ResultCallback callback, String path) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public final void onResult(String result, boolean success) {
        if (success) {
            // The file is deleted in both branches, and the boolean from File.delete is ignored,
            // so a failed delete is never reported.
            new File(path).delete();
            callback.onResult(result, true);
            return;
        }
        new File(path).delete();
        // The prefix has no separator, so a result of "x" becomes "update app db failx".
        callback.onResult("update app db fail" + result, false);
    }
}
