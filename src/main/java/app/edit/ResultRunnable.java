/*
 * Runs on the note editor after a text operation finishes. It always hides the loading indicator,
 * then either puts the result text into the search input or shows the result as a toast message.
 */
package app.edit;

import util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ResultRunnable implements Runnable {
    public final NoteEditActivity activity;
    public final boolean success;
    public final String result;

    public ResultRunnable(NoteEditActivity activity, boolean success, String result) {
        this.activity = activity;
        this.success = success;
        this.result = result;
    }

    @Override
    public final void run() {
        NoteEditActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String result = this.result;
        Intrinsics.checkNotNullParameter(result, "$result");
        activity.dismissLoading();
        if (this.success) {
            // On success, the result replaces the whole input. The cursor is then set to its
            // length, so it sits after the last character.
            activity.getBinding().searchInput.setText(result);
            activity.getBinding().searchInput.setSelection(result.length());
        } else {
            // On failure, the result string is the error message that is shown.
            ToastUtils.showToast(activity, result);
        }
    }
}
