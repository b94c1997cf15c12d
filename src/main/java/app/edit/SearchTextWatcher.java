package app.edit;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import kotlinx.coroutines.BuildersKt;
import util.ToastUtils;

import com.zallalin.now.modules.edit.EditDrawerActivity;

/**
 * Reloads the drawer's idea list on every text change: it searches with non-empty text and loads
 * the full list when the text is empty.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final EditDrawerActivity drawer;

    @Override
    public final void afterTextChanged(Editable editable) {
        // String.valueOf turns a null Editable into "null", which counts as non-empty.
        boolean empty = TextUtils.isEmpty(String.valueOf(editable));
        EditDrawerActivity drawer = this.drawer;
        if (!empty) {
            NoteEditViewModel viewModel = drawer.getViewModel();
            String query = String.valueOf(editable);
            TagListUpdateCallback callback = new TagListUpdateCallback(drawer);
            // The 3 is the flags argument passed to the launcher, leaving both the context and
            // start arguments at their defaults.
            BuildersKt.launch(ToastUtils.viewModelScope(viewModel), null, new SearchListContinuation(viewModel, query, callback, null), 3);
        } else {
            NoteEditViewModel viewModel = drawer.getViewModel();
            TagListResetCallback callback = new TagListResetCallback(drawer);
            BuildersKt.launch(ToastUtils.viewModelScope(viewModel), null, new LoadListContinuation(viewModel, callback, null), 3);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public SearchTextWatcher(EditDrawerActivity editDrawerActivity) {
        this.drawer = editDrawerActivity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
