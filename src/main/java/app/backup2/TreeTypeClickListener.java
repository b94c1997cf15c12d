/*
 * One listener class serves two screens, chosen by mode. Both branches compare the stored
 * tree_type with their target layout, and on a mismatch they swap the dialog's content view. A
 * swap removes the view held in the shared ObjectRef from the root FrameLayout, records the new
 * tree_type, builds a replacement through the owner, stores it back in the ref and adds it at
 * index 0. A click on the layout already stored leaves the view and settings untouched.
 */
package app.backup2;

import android.view.View;
import android.widget.FrameLayout;

import com.zallalin.now.modules.main.home.MainFragment;
import com.zallalin.now.modules.search.SearchActivity;

import hashing.AppSettings;

import app.util.crypto.Prefs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlin.reflect.KProperty;

import app.binding.DialogTreeBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Switches the tree dialog to layout 0 (home) or 2 (search), swapping the content view in place.
 * Mode 0 expects a MainFragment owner, any other mode a SearchActivity owner, or the cast throws.
 */
public final class TreeTypeClickListener implements View.OnClickListener {
    public final Ref.ObjectRef contentView;
    public final BottomSheetDialog dialog;
    // MainFragment when mode is 0, otherwise SearchActivity
    public final Object owner;
    public final DialogTreeBinding treeBinding;
    /**
     * Exactly 0 takes the home branch in onClick; every other value, such as 1 or 2, takes the
     * search branch.
     */
    public final int mode;

    public TreeTypeClickListener(DialogTreeBinding treeBinding, Ref.ObjectRef contentView, Object owner, BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.treeBinding = treeBinding;
        this.contentView = contentView;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        Ref.ObjectRef contentView = this.contentView;
        DialogTreeBinding treeBinding = this.treeBinding;
        Object owner = this.owner;
        BottomSheetDialog dialog = this.dialog;
        switch (i) {
            case 0:
                // The cast comes before the null checks, so a wrong owner type fails here with
                // ClassCastException.
                MainFragment homeFragment = (MainFragment) owner;
                MainFragment.Companion companion = MainFragment.COMPANION;
                Intrinsics.checkNotNullParameter(treeBinding, "$treeBinding");
                Intrinsics.checkNotNullParameter(contentView, "$contentView");
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                // tree_type defaults to 0 when unset, so on fresh settings this branch finds
                // nothing to do.
                if (Prefs.getInt(AppSettings.instance, "tree_type", 0) != 0) {
                    ((FrameLayout) treeBinding.root).removeView((View) contentView.element);
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    AppSettings.putInt(0, "tree_type");
                    // The ref is updated before addView, so the next click, from either branch,
                    // removes this new view rather than the old one.
                    contentView.element = homeFragment.createTreeView(dialog);
                    ((FrameLayout) treeBinding.root).addView((View) contentView.element, 0);
                    return;
                }
                return;
            default:
                SearchActivity activity = (SearchActivity) owner;
                KProperty<Object>[] kPropertyArr = SearchActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(treeBinding, "$treeBinding");
                Intrinsics.checkNotNullParameter(contentView, "$contentView");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                // An unset tree_type reads as 0, which differs from 2, so the first click here
                // always rebuilds.
                if (Prefs.getInt(AppSettings.instance, "tree_type", 0) != 2) {
                    ((FrameLayout) treeBinding.root).removeView((View) contentView.element);
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    AppSettings.putInt(2, "tree_type");
                    // The replacement comes from the activity's buildTree rather than
                    // createTreeView, but it is stored and inserted the same way.
                    contentView.element = activity.buildTree(dialog);
                    ((FrameLayout) treeBinding.root).addView((View) contentView.element, 0);
                    return;
                }
                return;
        }
    }
}
