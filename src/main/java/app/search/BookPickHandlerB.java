/*
 * Applies a book picked in a bottom sheet as the search filter, then closes the sheet and searches
 * again. It shows the book's name, drops the type filter and stores the book id. A book with id 0
 * and parent 0 is mapped to bookId -1 instead of its own id.
 */
package app.search;

import android.app.Dialog;

import com.zallalin.now.bean.BookBean;
import com.zallalin.now.modules.search.SearchActivity;

import app.binding.SearchBinding2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import callback.Callback2;
import kotlin.jvm.internal.Intrinsics;

public final  class BookPickHandlerB implements Callback2 {
    public final SearchActivity activity;
    public final Dialog dialog;

    public BookPickHandlerB(SearchActivity searchActivity, BottomSheetDialog bottomSheetDialog) {
        this.activity = searchActivity;
        this.dialog = bottomSheetDialog;
    }

    @Override 
    public final void onResult(Object obj) {
        BookBean bookBean = (BookBean) obj;
        Intrinsics.checkNotNullParameter(bookBean, "type");
        this.activity.setFilterName(bookBean.getBookName());
        SearchBinding2 binding = this.activity.getBinding();
        String str = this.activity.filterName;
        binding.filterLabel.setText(str);
        this.activity.typeId = -1;
        // a book with id 0 and no parent stands for no book filter
        if (bookBean.getBookId() == 0 && bookBean.getParentId() == 0) {
            // -1 is also the value the clear action in SearchClickHandler writes to bookId, so
            // this pick and a clear leave bookId the same.
            this.activity.bookId = -1;
        } else {
            // Any other book keeps its own id; for example, id 0 with parent 5 gives bookId 0, not
            // -1.
            this.activity.bookId = bookBean.getBookId();
        }
        this.dialog.dismiss();
        // Passes true, where the scroll listener passes false for the next page; every argument is
        // read from the activity fields set just above.
        this.activity.getViewModel().search(this.activity.typeId, this.activity.bookId, this.activity.keyword, this.activity.searchMode, true, this.activity.getAdapter());
    }
}
