/*
 * Handles a book picked in a bottom sheet. It saves the book as the current selection in
 * AppSettings, shows its name as the fragment title, clears the type filter, pushes the new book
 * id to the view model and then closes the sheet.
 */
package app.backup2;

import android.app.Dialog;

import com.zallalin.now.bean.BookBean;
import com.zallalin.now.modules.main.home.MainFragment;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import hashing.AppSettings;

import callback.Callback2;

public final class BookSelectHandler implements Callback2 {
    public final MainFragment fragment;
    public final Dialog dialog;
    @Override
    public final void onResult(Object obj){
        BookBean bookBean = (BookBean) obj;
        Intrinsics.checkNotNullParameter(bookBean, "type");
        // A bean whose book id and parent id are both 0 is ignored: nothing is saved and the
        // dialog stays open.
        if(bookBean.getBookId() == 0 && bookBean.getParentId() == 0){
            return;
        }

        // 使用 AppSettings 保存
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        AppSettings.instance.putString("current_type", bookBean.getBookName());

        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        AppSettings.instance.putInt(bookBean.getBookId(), "select_book_id");

        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        // Storing -1 clears any saved type choice, which matches the typeId of -1 set on the view
        // model below.
        AppSettings.instance.putInt(-1, "select_type_id");

        MainFragment homeFragment = this.fragment;
        homeFragment.getBinding().titleText.setText(bookBean.getBookName());

        homeFragment.getViewModel().typeId = -1;
        // typeId is assigned before bookIdState changes, so code that reacts to the new book id
        // reads the cleared type.
        homeFragment.getViewModel().bookIdState.setValue(bookBean.getBookId());
        this.dialog.dismiss();
    }

    public BookSelectHandler(MainFragment homeFragment, BottomSheetDialog bottomSheetDialog){
        this.fragment = homeFragment;
        this.dialog = bottomSheetDialog;
    }

}
