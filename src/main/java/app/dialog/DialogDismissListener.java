/*
 * Click handler that closes a BottomSheetDialog. Every mode value, including unknown ones, ends in
 * a null check and a dismiss of the same dialog.
 */
package app.dialog;

import android.view.View;

import com.zallalin.now.modules.edit.MindMapEditActivity;
import com.zallalin.now.modules.main.home.tab.TabListFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;

    /**
     * The mode is fixed at construction and selects one of four branches: 0, 1, 2 or anything
     * else.
     */
    public DialogDismissListener(BottomSheetDialog bottomSheetDialog, int mode) {
        this.mode = mode;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BottomSheetDialog bottomSheetDialog = this.dialog;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                bottomSheetDialog.dismiss();
                return;
            case 1:
                BottomSheetDialog bottomSheetDialog2 = this.dialog;
                Intrinsics.checkNotNullParameter(bottomSheetDialog2, "$dialog");
                bottomSheetDialog2.dismiss();
                return;
            case 2:
                // Reading this static field, like the companion reference in the last branch,
                // initializes that class if it has not been initialized yet, before the dialog
                // closes.
                KProperty<?>[] kPropertyArr = MindMapEditActivity.properties;
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                return;
            default:
                TabListFragment.Companion companion = TabListFragment.Companion;
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                return;
        }
    }
}
