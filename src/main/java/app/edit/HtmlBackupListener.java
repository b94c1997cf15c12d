package app.edit;

import callback.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends an HTML backup result to the UI thread for TextSetTask.
 */
public final class HtmlBackupListener implements ResultCallback {
    public final EditorActivity activity;

    public HtmlBackupListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result, boolean success) {
        Intrinsics.checkNotNullParameter(result, "result");
        EditorActivity activity = this.activity;
        activity.runOnUiThread(new TextSetTask(activity, success, result));
    }
}
