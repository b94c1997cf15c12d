/*
 * Copies the edited text into the share dialog's content field, except while radioFirst is
 * checked.
 */
package app.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class SyncTextWatcher implements TextWatcher {
    public final ShareDialog owner;

    @Override
    public void afterTextChanged(Editable editable) {
        // While radioFirst is checked nothing is copied, so owner.content keeps the text it had
        // before the edit.
        if (!owner.getBinding().radioFirst.isChecked()) {
            String newText = String.valueOf(editable);
            owner.content = newText;
        }
    }

    public SyncTextWatcher(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

}
