/*
 * Handles a book picked in the tree bottom sheet: for an accepted BookBean it saves the book name,
 * the book id and a type id of -1 through AppSettings. It then shows the name as the home title,
 * points the view model at that book with no type, and closes the dialog. The constructor only
 * stores the fragment and dialog that onResult uses later.
 */
package app.backup2;

import android.app.Dialog;
import android.widget.TextView;

import com.zallalin.now.bean.BookBean;
import com.zallalin.now.modules.main.home.MainFragment;

import hashing.AppSettings;

import callback.Callback2;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BookChoiceListener implements Callback2 {
    public final Dialog dialog;
    public final MainFragment homeFragment;

    public BookChoiceListener(MainFragment homeFragment, BottomSheetDialog treeDialog) {
        this.homeFragment = homeFragment;
        this.dialog = treeDialog;
    }

    @Override // callback.Callback2
    public final void onResult(Object item) {
        // The cast throws ClassCastException if the callback delivers anything other than a
        // BookBean.
        BookBean bookBean = (BookBean) item;
        Intrinsics.checkNotNullParameter(bookBean, "type");
        // An item whose book id and parent id are both 0 is skipped, so nothing is saved and the
        // dialog stays open; bookId 0 with parentId 4 still passes.
        if (bookBean.getBookId() != 0 || bookBean.getParentId() != 0) {
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            AppSettings.putString("current_type", bookBean.getBookName());
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            // putInt takes the value first and the key second.
            AppSettings.putInt(bookBean.getBookId(), "select_book_id");
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            AppSettings.putInt(-1, "select_type_id");
            MainFragment fragment = this.homeFragment;
            TextView textView = fragment.getBinding().titleText;
            String bookName = bookBean.getBookName();
            textView.setText(bookName);
            fragment.getViewModel().typeId = -1;
            fragment.getViewModel().books.select(bookBean.getBookId());
            this.dialog.dismiss();
        }
    }
}
