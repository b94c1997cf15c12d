/*
 * Handles clicks on the type tree manager screen. Type 0 runs the add path and any other type runs
 * the delete path, both acting on the activity's selectedNode. Adding is allowed only on a
 * selected node with no type bean. It opens a chooser whose two rows report 0 or 1 to
 * AddChoiceCallback, and the ry_addtype row is hidden on the root. Deleting does nothing when
 * nothing is selected and refuses the root with a message. It asks for confirmation on a directory
 * with a book bean or a non-directory with a type bean, then hands the node to the matching
 * action.
 */
package app.settings.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.zallalin.now.R;
import com.zallalin.now.bean.TreeFileNode;
import com.zallalin.now.modules.main.settings.TypeTreeManagerActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.dialog.DialogUtils;
import hashing.MessageDialog;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class TypeTreeClickListener implements View.OnClickListener {
    // Selects whether this listener adds or deletes a tree item.
    public final int type;
    public final TypeTreeManagerActivity activity;

    public TypeTreeClickListener(TypeTreeManagerActivity typeTreeManagerActivity, int i) {
        this.type = i;
        this.activity = typeTreeManagerActivity;
    }

    @Override
    public final void onClick(View view) {
        TypeTreeManagerActivity typeTreeManagerActivity = this.activity;
        switch (this.type) {
            case 0:
                TypeTreeManagerActivity activity = typeTreeManagerActivity;
                KProperty<Object>[] kPropertyArr = TypeTreeManagerActivity.properties;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // selectedNode is read once into a local so every check below uses the same node.
                // With no selection, a hint is shown and nothing else happens.
                TreeFileNode treeFileNode = activity.selectedNode;
                if (treeFileNode == null) {
                    String string = activity.getString(R.string.select_add_sub_items);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.select_add_sub_items)");
                    new MessageDialog(activity, string).show();
                    return;
                } else if (treeFileNode.getTypeBean() == null) {
                    // The root test uses equals via Intrinsics.areEqual, not reference identity.
                    boolean isRoot = Intrinsics.areEqual(activity.selectedNode, activity.rootNode);
                    TypeTreeManagerActivity.AddChoiceCallback treeCallback = new TypeTreeManagerActivity.AddChoiceCallback(activity);
                    // The view is inflated without a parent, so the layout's own root params are
                    // not applied; the dialog's setView supplies the container.
                    View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_booktype, (ViewGroup) null);
                    RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.ry_addbook);
                    RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.ry_addtype);
                    if (isRoot) {
                        relativeLayout2.setVisibility(View.GONE);
                    }
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity);
                    dialogBuilder.setView(inflate);
                    // The dialog is built with create, not show, so both click handlers below can
                    // capture and dismiss it. It is shown only after they are wired.
                    AlertDialog show = dialogBuilder.create();
                    // Choice 0 is reported before dismissing and choice 1 after it; either way a
                    // tap closes the dialog.
                    relativeLayout.setOnClickListener(v -> {
                        treeCallback.onResult(0);
                        show.dismiss();
                    });
                    relativeLayout2.setOnClickListener(v -> {
                        show.dismiss();
                        treeCallback.onResult(1);
                    });
                    show.show();
                    return;
                } else {
                    String string2 = activity.getString(R.string.cannot_add_sub_items);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.cannot_add_sub_items)");
                    new MessageDialog(activity, string2).show();
                    return;
                }
            default:
                TypeTreeManagerActivity activity2 = typeTreeManagerActivity;
                KProperty<Object>[] kPropertyArr2 = TypeTreeManagerActivity.properties;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                TreeFileNode treeFileNode2 = activity2.selectedNode;
                // Delete with nothing selected returns without any message.
                if (treeFileNode2 == null) {
                    return;
                }
                // The root cannot be deleted, so that case skips to the message at the end.
                if (!Intrinsics.areEqual(treeFileNode2, activity2.rootNode)) {
                    // Only two cases can be deleted: a directory with a book bean, or a
                    // non-directory with a type bean. For example, a non-directory with no type
                    // bean returns silently at the inner check.
                    if (!treeFileNode2.isDirectory() || treeFileNode2.getBookBean() == null) {
                        if (treeFileNode2.isDirectory() || treeFileNode2.getTypeBean() == null) {
                            return;
                        }
                        String string3 = activity2.getString(R.string.warm_hint);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.warm_hint)");
                        // The message formats the delete_type string with the type name; the book
                        // case below formats the same string with the book name.
                        String format = String.format(activity2.getString(R.string.delete_type), treeFileNode2.getTypeBean().getTypeName());
                        String string4 = activity2.getString(R.string.delete);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.delete)");
                        String string5 = activity2.getString(R.string.cancel);
                        Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.cancel)");
                        // The buttons are delete, then cancel. DeleteTypeAction gets the node and
                        // the activity, while EmptyAction and IdleAction fill the other two slots.
                        DialogUtils.showThreeButtonDialog(activity2, string3, format, CollectionsKt.arrayListOf(new String[]{string4, string5}), new TypeTreeManagerActivity.DeleteTypeAction(treeFileNode2, activity2), TypeTreeManagerActivity.EmptyAction.INSTANCE, TypeTreeManagerActivity.IdleAction.INSTANCE);
                        return;
                    }
                    String string6 = activity2.getString(R.string.warm_hint);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.warm_hint)");
                    String format2 = String.format(activity2.getString(R.string.delete_type), treeFileNode2.getBookBean().getBookName());
                    String string7 = activity2.getString(R.string.delete);
                    Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.delete)");
                    String string8 = activity2.getString(R.string.cancel);
                    Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.cancel)");
                    // This is the same dialog for the book case. DeleteBookAction gets the node
                    // and the activity, with NoAction and SkipAction in the other slots.
                    DialogUtils.showThreeButtonDialog(activity2, string6, format2, CollectionsKt.arrayListOf(new String[]{string7, string8}), new TypeTreeManagerActivity.DeleteBookAction(treeFileNode2, activity2), TypeTreeManagerActivity.NoAction.INSTANCE, TypeTreeManagerActivity.SkipAction.INSTANCE);
                    return;
                }
                // This is reached only when the root is selected, and it reuses the cannot-add
                // message.
                String string9 = activity2.getString(R.string.cannot_add_sub_items);
                Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.cannot_add_sub_items)");
                new MessageDialog(activity2, string9).show();
                return;
        }
    }
}
