/*
 * Handles a type chosen in the tree bottom sheet. It saves FileStatisticView.selectedTitle as
 * current_type along with the type's book id and type id, and shows the same title on the home
 * fragment. It then sets the view model's typeId, selects the book, and closes the dialog. Unlike
 * the book listeners there is no zero-id filter, so every TypeBean is applied.
 */
package app.backup2;

import android.app.Dialog;
import android.widget.TextView;

import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.main.home.MainFragment;

import hashing.AppSettings;

import callback.Callback2;

import kotlin.jvm.internal.Intrinsics;

import app.tree.FileStatisticView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class TypeSelectListener2 implements Callback2 {
    public final Dialog dialog;
    public final MainFragment homeFragment;

    public TypeSelectListener2(MainFragment homeFragment, BottomSheetDialog treeDialog) {
        this.homeFragment = homeFragment;
        this.dialog = treeDialog;
    }

    @Override // callback.Callback2
    public final void onResult(Object item) {
        TypeBean typeBean = (TypeBean) item;
        Intrinsics.checkNotNullParameter(typeBean, "tip");
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        // The saved and displayed title is whatever FileStatisticView.selectedTitle holds when
        // this runs, not a value read from the TypeBean.
        AppSettings.putString("current_type", FileStatisticView.selectedTitle);
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        AppSettings.putInt(typeBean.getBookId(), "select_book_id");
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        AppSettings.putInt(typeBean.getTypeId(), "select_type_id");
        MainFragment fragment = this.homeFragment;
        TextView textView = fragment.getBinding().titleText;
        String title = FileStatisticView.selectedTitle;
        textView.setText(title);
        // The in-memory typeId is set to the same value just saved under select_type_id, so both
        // agree before the book list is reselected.
        fragment.getViewModel().typeId = typeBean.getTypeId();
        fragment.getViewModel().books.select(typeBean.getBookId());
        this.dialog.dismiss();
    }
}
