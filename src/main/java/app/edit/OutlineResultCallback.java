/*
 * Forwards a result string and success flag to a ShortcutUpdateTask, with a trailing argument of
 * 0, and runs that task on the activity's UI thread so view updates happen there.
 */
package app.edit;

import callback.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class OutlineResultCallback implements ResultCallback {
    public final NoteEditActivity activity;

    public OutlineResultCallback(NoteEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result, boolean success) {
        Intrinsics.checkNotNullParameter(result, "result");
        NoteEditActivity activity = this.activity;
        activity.runOnUiThread(new ShortcutUpdateTask(activity, success, result, 0));
    }
}
