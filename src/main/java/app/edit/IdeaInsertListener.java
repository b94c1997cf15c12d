/*
 * Item callback for the idea list in the edit drawer. Choosing an idea's primary action inserts
 * its text at the cursor of the activity's search input and then closes the drawer. The other two
 * item callbacks only cast and null-check their argument.
 */
package app.edit;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;

import com.zallalin.now.bean.IdeaBean;
import com.zallalin.now.modules.edit.EditDrawerActivity;

import com.zallalin.now.adapter.ItemCallback;


public final class IdeaInsertListener implements ItemCallback {
    public final EditDrawerActivity host;

    @Override
    public final void onItem(Object obj) {
        Intrinsics.checkNotNullParameter((IdeaBean) obj, "data");
    }

    @Override
    public final void onItemOne(Object obj) {
        IdeaBean ideaBean = (IdeaBean) obj;
        Intrinsics.checkNotNullParameter(ideaBean, "bean");
        EditDrawerActivity editDrawerActivity = this.host;
        EditDrawerActivity editUtils = editDrawerActivity;
        String text = ideaBean.getText();
        Intrinsics.checkNotNullParameter(text, "text");
        int selectionStart = editUtils.getBinding().searchInput.getSelectionStart();
        Editable editableText = editUtils.getBinding().searchInput.getEditableText();
        Intrinsics.checkNotNullExpressionValue(editableText, "binding.etContent.editableText");
        // When the field has no focus, a position of 0 is not taken as a chosen insertion point,
        // so the text goes to the end.
        if (selectionStart == 0 && !editUtils.getBinding().searchInput.hasFocus()) {
            editableText.append(text);
        } else if (selectionStart < 0 || selectionStart >= editableText.length()) {
            editableText.append(text);
        } else {
            editableText.insert(selectionStart, text);
        }
        EditDrawerActivity editActivity2 = editDrawerActivity;
        // The drawer closes after every insertion, whichever branch ran.
        editActivity2.getBinding().menuDrawer.closeDrawers();
    }

    @Override
    public final void onItemTwo(Object obj) {
        Intrinsics.checkNotNullParameter((IdeaBean) obj, "data");
    }

    public IdeaInsertListener(EditDrawerActivity editDrawerActivity) {
        this.host = editDrawerActivity;
    }
}
