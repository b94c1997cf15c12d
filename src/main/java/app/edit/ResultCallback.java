/*
 * Relays each result string and success flag to a NoteEditActivity by posting a ResultRunnable to
 * its UI thread. A null result throws before anything is posted.
 */
package app.edit;

import kotlin.jvm.internal.Intrinsics;

public final class ResultCallback implements callback.ResultCallback {
    public final NoteEditActivity activity;

    public ResultCallback(NoteEditActivity noteEditActivity) {
        this.activity = noteEditActivity;
    }

    @Override // callback.ResultCallback
    public final void onResult(String result, boolean success) {
        Intrinsics.checkNotNullParameter(result, "result");
        NoteEditActivity noteEditActivity = this.activity;
        noteEditActivity.runOnUiThread(new ResultRunnable(noteEditActivity, success, result));
    }
}
