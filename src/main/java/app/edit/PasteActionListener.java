/*
 * Handles the three item actions on a mind-map node. The plain item action asks for confirmation
 * before copying the node through CopySuccessAction. The other two share a paste path: when the
 * activity's isDirty flag is set, they paste through treeEditor against the previously selected
 * node, refresh the adapter, select the tapped node and clear the flag. Otherwise they select the
 * node and open the edit dialog, prefilled with its title or left empty. Both do nothing while
 * fromBean is true.
 */
package app.edit;

import com.zallalin.now.widget.treeview.TreeViewEditor;

import app.dialog.DialogUtils;

import com.zallalin.now.R;
import com.zallalin.now.bean.TreeNode;
import com.zallalin.now.modules.edit.MindMapEditActivity;

import hashing.MessageDialog;

import com.zallalin.now.adapter.ItemCallback;

import kotlin.collections.ArraysKt;

import com.zallalin.now.widget.treeview.model.NodeModel;

import com.zallalin.now.widget.treeview.adapter.TreeViewAdapter;

public final class PasteActionListener implements ItemCallback {
    public final MindMapEditActivity activity;

    public PasteActionListener(MindMapEditActivity mindMapEditActivity) {
        this.activity = mindMapEditActivity;
    }

    @Override
    public final void onItem(Object obj) {
        NodeModel nodeModel = (NodeModel) obj;
        MindMapEditActivity mindMapEditActivityArg = this.activity;
        String string = mindMapEditActivityArg.getString(R.string.warm_hint);
        String string2 = mindMapEditActivityArg.getString(R.string.copy_node);
        String[] strArr = new String[2];
        String string3 = mindMapEditActivityArg.getString(R.string.confirm);
        strArr[0] = string3;
        String string4 = mindMapEditActivityArg.getString(R.string.cancel);
        strArr[1] = string4;
        // The buttons are listed as confirm, then cancel. CopySuccessAction carries the activity
        // and this node, alongside NullInitializer.INSTANCE and NullResultFunction.INSTANCE.
        DialogUtils.showThreeButtonDialog(mindMapEditActivityArg, string, string2, ArraysKt.toList(strArr), new CopySuccessAction(mindMapEditActivityArg, nodeModel), NullInitializer.INSTANCE, NullResultFunction.INSTANCE);
    }

    @Override
    public final void onItemOne(Object obj) {
        NodeModel nodeModel = (NodeModel) obj;
        MindMapEditActivity mindMapEditActivityArg = this.activity;
        if (!mindMapEditActivityArg.fromBean) {
            if (mindMapEditActivityArg.isDirty) {
                TreeViewEditor treeEditor = mindMapEditActivityArg.treeEditor;
                if (treeEditor != null) {
                    // paste reads selectedTreeNode before the assignment below replaces it.
                    // Swapping these steps would paste against the tapped node itself.
                    treeEditor.paste(nodeModel, mindMapEditActivityArg.selectedTreeNode);
                }
                TreeViewAdapter editorBase = mindMapEditActivityArg.treeViewAdapter;
                if (editorBase != null) {
                    editorBase.refresh();
                }
                mindMapEditActivityArg.selectedTreeNode = nodeModel;
                // Clearing isDirty makes the next tap on a node open the editor instead of pasting
                // again.
                mindMapEditActivityArg.isDirty = false;
                String string = mindMapEditActivityArg.getString(R.string.paste_success);
                new MessageDialog(mindMapEditActivityArg, string).show();
                return;
            }
            mindMapEditActivityArg.selectedTreeNode = nodeModel;
            String str = ((TreeNode) nodeModel.value).title;
            // Opens the edit dialog on the node's current title with the flag false, whereas
            // onItemTwo passes empty text and true.
            mindMapEditActivityArg.showEditDialog(mindMapEditActivityArg, str, false);
        }
    }

    @Override
    public final void onItemTwo(Object obj) {
        NodeModel nodeModel = (NodeModel) obj;
        MindMapEditActivity mindMapEditActivityArg = this.activity;
        if (!mindMapEditActivityArg.fromBean) {
            // This is the same paste path as in onItemOne; only the dialog fallback below differs.
            if (mindMapEditActivityArg.isDirty) {
                TreeViewEditor treeEditor = mindMapEditActivityArg.treeEditor;
                if (treeEditor != null) {
                    treeEditor.paste(nodeModel, mindMapEditActivityArg.selectedTreeNode);
                }
                TreeViewAdapter editorBase = mindMapEditActivityArg.treeViewAdapter;
                if (editorBase != null) {
                    editorBase.refresh();
                }
                mindMapEditActivityArg.selectedTreeNode = nodeModel;
                mindMapEditActivityArg.isDirty = false;
                String string = mindMapEditActivityArg.getString(R.string.paste_success);
                new MessageDialog(mindMapEditActivityArg, string).show();
                return;
            }
            mindMapEditActivityArg.selectedTreeNode = nodeModel;
            mindMapEditActivityArg.showEditDialog(mindMapEditActivityArg, "", true);
        }
    }
}
