/*
 * Forwards a text result and its success flag to a TextSetTask that runs on the UI thread, so that
 * task does its work there whichever thread delivered the result.
 */
package app.edit;

import callback.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class HtmlBackupListener implements ResultCallback {
    public final NoteEditActivity activity;

    public HtmlBackupListener(NoteEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result, boolean success) {
        Intrinsics.checkNotNullParameter(result, "result");
        NoteEditActivity activity = this.activity;
        activity.runOnUiThread(new TextSetTask(activity, success, result));
    }
}
