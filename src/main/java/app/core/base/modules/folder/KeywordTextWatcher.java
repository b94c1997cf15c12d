/*
 * Shows or hides the clear icon of the keyword box according to the box's text.
 */
package app.core.base.modules.folder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zallalin.now.modules.folder.FileActivity;

/** Shows the clear icon of the keyword box while it holds text. */
public final class KeywordTextWatcher implements TextWatcher {
    private final FileActivity activity;

    public KeywordTextWatcher(FileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every change, including setText(""), so clearing the box hides the icon
        // again. GONE also gives up the icon's space in the layout.
        activity.vb.ivClose.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
