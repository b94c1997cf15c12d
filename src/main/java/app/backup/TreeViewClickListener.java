/*
 * One click listener that serves three dialog actions, chosen by type; payload, extra and host
 * hold a different set of objects for each and are cast on click. Type 0 hands an adapter's
 * selected names to a callback and dismisses the bottom sheet on the UI thread. Type 1 and every
 * other value switch the stored "tree_type" setting to 1 or 0 respectively. They do this by
 * swapping the view held in a shared ObjectRef inside the dialog's FrameLayout for a newly built
 * layout. The constructor arguments must match the type, or the casts throw ClassCastException.
 */
package app.backup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;


import app.adapter.OpenResAdapter;
import app.base.BaseActivity;
import app.binding.DialogTreeBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.zallalin.now.modules.main.random.RandomFragment;
import com.zallalin.now.modules.search.SearchActivity;

import hashing.AppSettings;

import app.util.crypto.Prefs;

import callback.Callback2;

import kotlin.reflect.KProperty;

public final class TreeViewClickListener implements View.OnClickListener {
    /**
     * 0 selects the callback branch, 1 the RandomFragment branch, and any other value the
     * SearchActivity branch.
     */
    public final int type;
    public final Object payload;
    public final Object extra;
    public final Object host;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Callback2 CALLBACK = (Callback2) payload;
                OpenResAdapter ADAPTER = (OpenResAdapter) this.extra;
                Activity CONTEXT = (BaseActivity) this.host;
                // These checks throw NullPointerException if any captured object, including the
                // dialog, is null.
                Intrinsics.checkNotNullParameter(CALLBACK, "$listener");
                Intrinsics.checkNotNullParameter(ADAPTER, "$adapter");
                Intrinsics.checkNotNullParameter(CONTEXT, "$context");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                CALLBACK.onResult(ADAPTER.selectedNames);
                // Dismissal goes through runOnUiThread, which runs it at once when already on the
                // UI thread and posts it otherwise.
                CONTEXT.runOnUiThread(dialog::dismiss);
                return;
            }
            case 1: {
                DialogTreeBinding TREE_BINDING = (DialogTreeBinding) this.payload;
                ObjectRef freeLayout = (ObjectRef) this.extra;
                RandomFragment thisOBJ2 = (RandomFragment) this.host;
                RandomFragment.Companion companion = RandomFragment.Companion;
                Intrinsics.checkNotNullParameter(TREE_BINDING, "$treeBinding");
                Intrinsics.checkNotNullParameter(freeLayout, "$contentView");
                Intrinsics.checkNotNullParameter(thisOBJ2, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }

                // Acts only when the stored type is not already 1, so repeated clicks on this
                // option change nothing.
                if (Prefs.getInt(AppSettings.instance, "tree_type", 0) != 1) {
                    ViewGroup treeContainer = (FrameLayout) TREE_BINDING.root;
                    // The ObjectRef is shared with whatever built the dialog, so it always points
                    // at the currently shown content view; removing and replacing through it keeps
                    // the two in step.
                    treeContainer.removeView((View) freeLayout.element);
                    if (AppSettings.instance == null) {
                            AppSettings.instance = new AppSettings();
                        }

                    Intrinsics.checkNotNull(AppSettings.instance);
                    // The value comes first and the key second in this call.
                    AppSettings.putInt(1, "tree_type");
                    LinearLayout layout = thisOBJ2.createTreeView(dialog);
                    freeLayout.element = layout;
                    // The new layout is inserted at index 0, ahead of any other children of the
                    // container.
                    treeContainer.addView(layout, 0);
                }

                return;
            }
            default: {
                DialogTreeBinding binding = (DialogTreeBinding) this.payload;
                ObjectRef contentView = (ObjectRef) this.extra;
                SearchActivity searchActivity = (SearchActivity) this.host;
                KProperty<Object>[] properties = SearchActivity.delegatedProperties;
                Intrinsics.checkNotNullParameter(binding, "$treeBinding");
                Intrinsics.checkNotNullParameter(contentView, "$contentView");
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }

                // Mirrors type 1 with the opposite value: it switches only when the stored type is
                // not 0, and builds the replacement with createFilterLayout.
                if (Prefs.getInt(AppSettings.instance, "tree_type", 0) != 0) {
                    ViewGroup treeContainer = (FrameLayout) binding.root;
                    treeContainer.removeView((View) contentView.element);
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }

                    Intrinsics.checkNotNull(AppSettings.instance);
                    AppSettings.putInt(0, "tree_type");
                    LinearLayout layout = searchActivity.createFilterLayout(dialog);
                    contentView.element = layout;
                    // The ObjectRef is updated before insertion, so the next click removes this
                    // new layout rather than the old one.
                    treeContainer.addView(layout, 0);
                }
                return;
            }
        }

    }

    public TreeViewClickListener(Object payload, Object extra, Object host, BottomSheetDialog dialog, int type) {
        this.type = type;
        this.payload = payload;
        this.extra = extra;
        this.host = host;
        this.dialog = dialog;
    }
}
