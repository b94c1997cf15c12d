/*
 * Inserts the chosen idea's text into the tag field held by the binding, at the cursor when the
 * field has a usable cursor position.
 */
package app.edit;

import android.text.Editable;
import android.widget.EditText;

import app.binding.ModeSwitchBinding;
import callback.Callback2;

import com.zallalin.now.bean.IdeaBean;

import kotlin.jvm.internal.Intrinsics;

public final class IdeaTagInserter implements Callback2 {
    public final ModeSwitchBinding binding;

    @Override
    public final void onResult(Object obj) {
        IdeaBean idea = (IdeaBean) obj;
        Intrinsics.checkNotNullParameter(idea, "idea");
        ModeSwitchBinding binding = this.binding;
        int selection = ((EditText) binding.emptyView).getSelectionStart();
        Editable editableText = ((EditText) binding.emptyView).getEditableText();
        Intrinsics.checkNotNullExpressionValue(editableText, "binding.etTag.editableText");
        // The text is appended at the end in three cases: the field is unfocused with the cursor
        // at 0, there is no selection (-1), or the cursor is at or past the end. For example,
        // cursor 3 in a focused 10-character field inserts at 3.
        if ((selection == 0 && !((EditText) binding.emptyView).hasFocus()) || selection < 0 || selection >= editableText.length()) {
            editableText.append(idea.getText());
        } else {
            editableText.insert(selection, idea.getText());
        }
    }

    public IdeaTagInserter(ModeSwitchBinding modeSwitchBinding) {
        this.binding = modeSwitchBinding;
    }
}
