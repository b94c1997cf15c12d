/*
 * One click listener shared by two views of the rich edit activity; the kind passed at
 * construction picks the behaviour.
 */
package app.edit;

import android.view.View;

import app.folder.NoteActionsHelper;

import com.zallalin.now.modules.edit.CreateTimeListener;
import com.zallalin.now.modules.edit.RichEditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditClickListener implements View.OnClickListener {
    public final int kind;
    public final RichEditActivity activity;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        RichEditActivity editActivity = this.activity;
        switch (i) {
            // Kind 0 puts input focus on the content editor field.
            case 0:
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                editActivity.getBinding().contentEdit.requestFocus();
                return;
            // Any kind other than 0 opens the date-time picker. A CreateTimeListener bound to the
            // same activity receives the chosen value.
            default:
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                NoteActionsHelper.showDateTimePicker(editActivity, new CreateTimeListener(editActivity));
                return;
        }
    }

    public EditClickListener(RichEditActivity richEditActivity, int i) {
        this.kind = i;
        this.activity = richEditActivity;
    }
}
