/*
 * Handles a book chosen from the tree dialog in the same way as the other book listener. The
 * BookBean is stored under current_type, select_book_id and select_type_id, then mirrored into the
 * home fragment's title, view model and book list before the dialog is dismissed. An item whose
 * book id and parent id are both zero is ignored.
 */
package app.backup2;

import android.app.Dialog;

import com.zallalin.now.bean.BookBean;
import com.zallalin.now.modules.main.home.MainFragment;

import hashing.AppSettings;

import callback.Callback2;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BookPickListener implements Callback2 {
    public final Dialog dialog;
    public final MainFragment homeFragment;

    public BookPickListener(MainFragment homeFragment, BottomSheetDialog treeDialog) {
        this.homeFragment = homeFragment;
        this.dialog = treeDialog;
    }

    @Override // callback.Callback2
    public final void onResult(Object item) {
        BookBean bookBean = (BookBean) item;
        Intrinsics.checkNotNullParameter(bookBean, "type");
        if (bookBean.getBookId() != 0 || bookBean.getParentId() != 0) {
            // Before each write, the AppSettings singleton is created if it is still null, even
            // though the put calls themselves are static.
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            AppSettings.putString("current_type", bookBean.getBookName());
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            AppSettings.putInt(bookBean.getBookId(), "select_book_id");
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            // -1 must match typeId below so that the saved state and the in-memory state
            // agree.
            AppSettings.putInt(-1, "select_type_id");
            MainFragment fragment = this.homeFragment;
            fragment.getBinding().titleText.setText(bookBean.getBookName());
            fragment.getViewModel().typeId = -1;
            fragment.getViewModel().books.select(bookBean.getBookId());
            // The dialog closes only on the accepted path, so a rejected tap leaves the sheet up
            // for another choice.
            this.dialog.dismiss();
        }
    }
}
