/*
 * Delays the search until typing pauses and shows the clear button only while the input has text.
 * For each edit, onTextChanged removes the pending searchTask from the activity's handler, then
 * afterTextChanged posts it again with searchDelay. A quick run of keystrokes therefore leaves one
 * task queued, and only the last one runs.
 */
package app.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zallalin.now.modules.search.SearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final  class SearchTextWatcher implements TextWatcher {
    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override 
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
        // runs the search after a pause in typing
        this.activity.handler.postDelayed(this.activity.searchTask, this.activity.searchDelay);
    }

    @Override 
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override 
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        // Android calls onTextChanged before afterTextChanged for the same edit, so the remove and
        // post pair never leaves two tasks queued.
        this.activity.handler.removeCallbacks(this.activity.searchTask);
        if (!TextUtils.isEmpty(charSequence)) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            this.activity.getBinding().clearButton.setVisibility(0);
        } else {
            this.activity.getBinding().clearButton.setVisibility(8);
        }
    }
}
