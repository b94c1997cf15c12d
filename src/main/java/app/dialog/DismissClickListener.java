/*
 * Click handler that dismisses a BottomSheetDialog; mode 0 and every other mode take the same
 * null-check-and-dismiss path.
 */
package app.dialog;

import android.view.View;

import app.edit.NoteEditActivity;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;

    public DismissClickListener(BottomSheetDialog bottomSheetDialog, int mode) {
        this.mode = mode;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = this.dialog;
        // Only two branches exist, 0 and everything else, and both close the dialog held since
        // construction.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                bottomSheetDialog.dismiss();
                return;
            default:
                int initialMode = NoteEditActivity.INITIAL_MODE;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                bottomSheetDialog.dismiss();
                return;
        }
    }
}
