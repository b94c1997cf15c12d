/*
 * Handles the dismissal of a dialog owned by the mind-map edit activity. It closes the dialog and
 * clears the activity's editorHelper. MindMapImageUrlCallback checks editorHelper for null, so
 * once that dialog is gone, uploaded images no longer reach it.
 */
package app.edit;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;

import com.zallalin.now.modules.edit.MindMapEditActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final AppCompatDialog dialog;
    public final MindMapEditActivity activity;

    public DialogDismissListener(AppCompatDialog dialog, com.zallalin.now.modules.edit.MindMapEditActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        KProperty<Object>[] kPropertyArr = MindMapEditActivity.delegatedProperties;
        AppCompatDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        MindMapEditActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        dialog.dismiss();
        // With editorHelper null, later image events from MindMapImageUrlCallback are skipped
        // instead of going to a closed dialog.
        activity.editorHelper = null;
    }
}
