/*
 * Handles a type picked in a bottom sheet. It saves the type's book id and type id as the current
 * selection, sets the stored current_type and the title text to TreeStatisticView.emptyText,
 * updates the view model and then closes the sheet. Unlike the book selection handler, it keeps a
 * concrete type id instead of -1.
 */
package app.backup2;

import android.app.Dialog;

import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.main.home.MainFragment;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.tree.TreeStatisticView;

import hashing.AppSettings;

import callback.Callback2;

import app.binding.HeaderBinding;

public final class TypeSelectHandler implements Callback2 {
    public final MainFragment homeFragment;
    public final Dialog dialog;

    @Override
    public final void onResult(Object obj){
        TypeBean typeBean = (TypeBean) obj;
        // A null result throws here, before any setting is written.
        Intrinsics.checkNotNullParameter(typeBean, "tip");
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        AppSettings.instance.putString("current_type", TreeStatisticView.emptyText);

        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        // The book id comes from the type bean itself, so the selected book follows the chosen
        // type.
        AppSettings.instance.putInt(typeBean.getBookId(), "select_book_id");

        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        AppSettings.instance.putInt(typeBean.getTypeId(), "select_type_id");

        MainFragment homeFragment = this.homeFragment;
        HeaderBinding binding = homeFragment.getBinding();
        String str = TreeStatisticView.emptyText;
        binding.titleText.setText(str);

        // Set before bookIdState, so code that reacts to the book change sees the new type; a
        // value other than -1 also stops the page listener from moving page 0 to index 1.
        homeFragment.getViewModel().typeId = typeBean.getTypeId();
        homeFragment.getViewModel().bookIdState.setValue(typeBean.getBookId());
        this.dialog.dismiss();
    }

    public TypeSelectHandler(MainFragment homeFragment, BottomSheetDialog bottomSheetDialog){
        this.homeFragment = homeFragment;
        this.dialog = bottomSheetDialog;
    }

}
