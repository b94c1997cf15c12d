/*
 * After a successful step, starts uploading local files with a new empty list and the same
 * listener. A failure goes straight to the listener with its message.
 */
package app.sync;

import app.base.BaseActivity;
import callback.ResultCallback;

import java.util.ArrayList;

public final class ListSyncCallback implements ResultCallback {

    public final BaseActivity context;

    public final ResultCallback listener;

    public ListSyncCallback(BaseActivity context, ResultCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onResult(String message, boolean isSuccess) {
        ResultCallback nextListener = this.listener;
        if (isSuccess) {
            SyncUtilsKt.uploadLocalFiles(this.context, new ArrayList<>(), nextListener);
        } else {
            nextListener.onResult(message, false);
        }
    }
}
