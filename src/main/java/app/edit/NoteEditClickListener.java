/*
 * Click handler bound to one EditActivity. Type 0 passes the clicked view on to the activity's own
 * onClick, and any other type opens the activity's type picker without using the view.
 */
package app.edit;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.zallalin.now.modules.edit.EditActivity;

public final class NoteEditClickListener implements android.view.View.OnClickListener {
    public final EditActivity activity;
    public final int type;

    public NoteEditClickListener(EditActivity editActivity, int i) {
        this.type = i;
        this.activity = editActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        EditActivity editActivity = this.activity;
        switch (i) {
            case 0 -> {
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                // A null view throws here rather than inside the activity's handler.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                editActivity.onClick(view);
            }
            // Reached for every type except 0, so negative values also open the picker.
            default -> {
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                editActivity.showTypePicker();
            }
        }
    }
}
