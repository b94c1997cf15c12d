/*
 * Runnable that ends a loading step in the note editor. On success it puts the result into
 * searchInput with the cursor after its last character; on failure it shows the result as a toast.
 */
package app.edit;

import util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TextSetTask implements Runnable {
    public final NoteEditActivity activity;
    public final boolean success;
    public final String result;

    @Override
    public final void run() {
        NoteEditActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String result = this.result;
        Intrinsics.checkNotNullParameter(result, "$result");
        activity.dismissLoading();
        if (this.success) {
            activity.getBinding().searchInput.setText(result);
            // The cursor goes to result.length(); for example, 12 for a 12-character result.
            activity.getBinding().searchInput.setSelection(result.length());
        } else {
            ToastUtils.showToast(activity, result);
        }
    }

    public TextSetTask(NoteEditActivity noteEditActivity, boolean z, String str) {
        this.activity = noteEditActivity;
        this.success = z;
        this.result = str;
    }
}
