/*
 * Switches the tree dialog to layout 1. When the stored tree_type is not already 1, it removes the
 * current content view from the dialog's root FrameLayout, saves 1, builds a new view through
 * MainFragment.createTreeView and inserts it at index 0. The ObjectRef holds the view currently
 * shown, so the next swap removes the right one. A click while tree_type is already 1 does
 * nothing.
 */
package app.backup2;

import android.view.View;
import android.widget.FrameLayout;

import com.zallalin.now.modules.main.home.MainFragment;

import hashing.AppSettings;

import app.util.crypto.Prefs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.binding.DialogTreeBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class TreeLayoutClickListener implements View.OnClickListener {
    public final Ref.ObjectRef contentView;
    public final BottomSheetDialog dialog;
    public final MainFragment homeFragment;
    public final DialogTreeBinding treeBinding;

    public TreeLayoutClickListener(DialogTreeBinding treeBinding, Ref.ObjectRef contentView, MainFragment homeFragment, BottomSheetDialog dialog) {
        this.treeBinding = treeBinding;
        this.contentView = contentView;
        this.homeFragment = homeFragment;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogTreeBinding treeBinding = this.treeBinding;
        Ref.ObjectRef contentView = this.contentView;
        MainFragment homeFragment = this.homeFragment;
        BottomSheetDialog dialog = this.dialog;
        MainFragment.Companion companion = MainFragment.COMPANION;
        Intrinsics.checkNotNullParameter(treeBinding, "$treeBinding");
        Intrinsics.checkNotNullParameter(contentView, "$contentView");
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // A missing tree_type reads as 0, which differs from 1, so the first click on fresh
        // settings always swaps.
        if (Prefs.getInt(AppSettings.instance, "tree_type", 0) != 1) {
            ((FrameLayout) treeBinding.root).removeView((View) contentView.element);
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            AppSettings.putInt(1, "tree_type");
            // The new view is stored in the shared ref before being added at index 0, which places
            // it behind any other children of the root.
            contentView.element = homeFragment.createTreeView(dialog);
            ((FrameLayout) treeBinding.root).addView((View) contentView.element, 0);
        }
    }
}
