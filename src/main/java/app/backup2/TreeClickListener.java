/*
 * Switches the tree dialog between two saved display styles on click. Each branch reads the
 * "tree_type" setting and acts only if the setting differs from that branch's target value, which
 * is 2 for mode 0 and 0 otherwise. It then removes the current tree view from the dialog root,
 * saves the new value, asks the host fragment for a fresh tree view and puts that view back at
 * index 0. The contentView holder is shared with the code that built the dialog, so each click
 * removes whichever view the previous click added.
 */
package app.backup2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zallalin.now.modules.main.home.MainFragment;

import com.zallalin.now.modules.main.random.RandomFragment;

import hashing.AppSettings;

import app.util.crypto.Prefs;

import app.base.BaseFragmentActivity;

import app.binding.DialogTreeBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves two screens: mode 0 casts host to MainFragment, and any other mode
 * casts it to RandomFragment.
 */
public final class TreeClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogTreeBinding treeBinding;
    /**
     * Reference holder whose element is the tree view currently in the root; each switch reads it
     * and then replaces it.
     */
    public final ObjectRef contentView;
    public final androidx.fragment.app.Fragment host;
    public final BottomSheetDialog dialog;

    public TreeClickListener(DialogTreeBinding treeBinding, ObjectRef contentView, androidx.fragment.app.Fragment host, BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.treeBinding = treeBinding;
        this.contentView = contentView;
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // A host that is not a MainFragment throws ClassCastException here, so the mode
                // must match the host type.
                MainFragment homeFragment = (MainFragment) host;
                MainFragment.Companion companion = MainFragment.COMPANION;
                Intrinsics.checkNotNullParameter(treeBinding, "$treeBinding");
                Intrinsics.checkNotNullParameter(contentView, "$contentView");
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The settings singleton is created on demand before the read, and again before
                // the write.
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                // If style 2 is already saved, the click does nothing, so repeated clicks cause no
                // rebuild.
                if (Prefs.getInt(AppSettings.instance, "tree_type", 0) != 2) {
                    ViewGroup root = (FrameLayout) treeBinding.root;
                    // The old view comes out before the new one goes in at index 0, where the
                    // FrameLayout draws it beneath any other children.
                    root.removeView((View) contentView.element);
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    AppSettings.put(2, "tree_type");
                    LinearLayout layout = homeFragment.createTreeView(dialog);
                    // Updating the holder makes the next click remove this layout rather than the
                    // one just detached.
                    contentView.element = layout;
                    root.addView(layout, 0);
                }
                return;
            }
            default: {
                RandomFragment randomFragment = (RandomFragment) host;
                RandomFragment.Companion companion2 = RandomFragment.Companion;
                Intrinsics.checkNotNullParameter(treeBinding, "$treeBinding");
                Intrinsics.checkNotNullParameter(contentView, "$contentView");
                Intrinsics.checkNotNullParameter(randomFragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                // The same toggle as in mode 0, with target style 0.
                if (Prefs.getInt(AppSettings.instance, "tree_type", 0) != 0) {
                    ViewGroup root2 = (FrameLayout) treeBinding.root;
                    root2.removeView((View) contentView.element);
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    AppSettings.put(0, "tree_type");
                    LinearLayout layout = randomFragment.createTreeView(dialog);
                    contentView.element = layout;
                    root2.addView(layout, 0);
                }
                return;
            }
        }
    }
}
