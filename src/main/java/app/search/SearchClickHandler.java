/*
 * A single click listener serves two controls of the search screen; the mode given at construction
 * picks the action. Mode 0 closes the screen. Any other value resets typeId and bookId to -1 and
 * filterName to empty, empties the search input and hides the clear button.
 */
package app.search;

import android.view.View;

import com.zallalin.now.modules.search.SearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final  class SearchClickHandler implements android.view.View.OnClickListener {
    public final  int mode;
    public final SearchActivity activity;

    public SearchClickHandler(SearchActivity searchActivity, int i) {
        this.mode = i;
        this.activity = searchActivity;
    }

    @Override 
    public final void onClick(View view) {
        // mode 0 closes the screen, any other mode clears the search filter and input
        switch (this.mode){
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.finish();
                break;
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // -1 is the no-filter value that the book pickers also write for bookId.
                this.activity.typeId = -1;
                this.activity.bookId = -1;
                this.activity.filterName = "";
                this.activity.getBinding().searchInput.setText("");
                // 8 is View.GONE; SearchTextWatcher shows the button again when the input has
                // text.
                this.activity.getBinding().clearButton.setVisibility(8);
                break;
        }
    }
}
