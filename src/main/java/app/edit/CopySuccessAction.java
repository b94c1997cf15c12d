/*
 * Runs after a mind-map node has been copied. It marks the activity as having unsaved changes,
 * selects the copied node, tells the tree editor's listener about it and shows a confirmation
 * dialog. The activity and node passed to the constructor are the only state it uses.
 */
package app.edit;

import com.zallalin.now.widget.treeview.TreeChangeListener;
import com.zallalin.now.widget.treeview.TreeViewEditor;
import com.zallalin.now.widget.treeview.model.NodeModel;

import com.zallalin.now.R;
import com.zallalin.now.bean.TreeNode;
import com.zallalin.now.modules.edit.MindMapEditActivity;

import hashing.MessageDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CopySuccessAction extends Lambda implements Function0 {
    public final MindMapEditActivity activity;
    public final NodeModel<TreeNode> node;

    public CopySuccessAction(com.zallalin.now.modules.edit.MindMapEditActivity activity, NodeModel<TreeNode> nodeModel) {
        super(0);
        this.activity = activity;
        this.node = nodeModel;
    }

    @Override
    public final Object invoke() {
        MindMapEditActivity activity = this.activity;
        // Setting the dirty flag comes first, so the edit counts as unsaved even when the editor
        // or its listener is absent below.
        activity.isDirty = true;
        NodeModel<TreeNode> nodeModel = this.node;
        activity.selectedTreeNode = nodeModel;
        TreeViewEditor treeEditor = activity.treeEditor;
        if (treeEditor != null) {
            // The listener sits behind a reference whose get() can return null, so both the editor
            // and the listener are checked and the refresh is skipped when either is missing.
            TreeChangeListener listener = treeEditor.listenerRef.get();
            if (listener != null) {
                listener.modifyNode(nodeModel, false);
            }
        }
        String string = activity.getString(R.string.copy_success);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.copy_success)");
        // The dialog is shown on every call, including when the tree refresh above was skipped.
        new MessageDialog(activity, string).show();
        return Unit.INSTANCE;
    }
}
