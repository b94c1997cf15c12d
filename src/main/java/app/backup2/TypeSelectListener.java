/*
 * Applies a type picked in a bottom sheet. It clears the saved current type text, saves the chosen
 * book and type ids and resets the header title. It then pushes both ids to the fragment's view
 * model and closes the dialog.
 */
package app.backup2;

import android.app.Dialog;

import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.main.home.MainFragment;

import hashing.AppSettings;

import callback.Callback2;

import app.binding.HeaderBinding;

import app.tree.BookTypeStatisticView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class TypeSelectListener implements Callback2 {
    public final MainFragment fragment;
    public final Dialog dialog;

    public TypeSelectListener(MainFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(Object obj) {
        // The result must be a TypeBean; any other object throws ClassCastException.
        TypeBean it = (TypeBean) obj;
        Intrinsics.checkNotNullParameter(it, "tip");
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        // The saved current type and the header title are both set to the same empty-text value.
        AppSettings.putString("current_type", BookTypeStatisticView.emptyText);
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        AppSettings.put(it.getBookId(), "select_book_id");
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        AppSettings.put(it.getTypeId(), "select_type_id");
        MainFragment homeFragment = fragment;
        HeaderBinding headerBinding = homeFragment.getBinding();
        headerBinding.titleText.setText(BookTypeStatisticView.emptyText);
        // typeId is assigned first, so it already holds the new value when bookId.update runs.
        homeFragment.getViewModel().typeId = it.getTypeId();
        homeFragment.getViewModel().bookId.update(it.getBookId());
        // The dialog closes only after all the settings and view model changes have been made.
        this.dialog.dismiss();
    }
}
