/*
 * Exports the mind map held in the tree adapter as a new note, either as plain text or as a flat
 * JSON outline. Result 0 rebuilds the activity's outlineText by walking the tree from the root and
 * saves it as type 1. Result 1 refreshes the tree JSON, flattens the tree into OutLineNode rows
 * under a root row with id 0, and saves their Gson form as type 4. Both results name the note
 * after the root node's title.
 */
package app.edit;

import com.google.gson.Gson;

import app.adapter.MarkdownTableAdapter;

import callback.Callback2;

import com.zallalin.now.widget.treeview.adapter.TreeViewAdapter;

import com.zallalin.now.AppConfig;
import com.zallalin.now.bean.OutLineNode;
import com.zallalin.now.bean.TreeNode;
import com.zallalin.now.modules.edit.MindMapEditActivity;

import java.util.ArrayList;

public final class MindMapOutlineCallback implements Callback2 {
    public final MindMapEditActivity activity;
    public final MarkdownTableAdapter adapter;

    public MindMapOutlineCallback(MarkdownTableAdapter markdownTableAdapter, MindMapEditActivity mindMapEditActivity) {
        this.adapter = markdownTableAdapter;
        this.activity = mindMapEditActivity;
    }

    // 0 saves the tree as a text note, 1 saves it as an outline note
    @Override
    public final void onResult(Object obj) {
        int intValue = ((Number) obj).intValue();
        // This flag is set for every result, including values other than 0 and 1 that save
        // nothing.
        AppConfig.needRefresh = true;
        MindMapEditActivity mindMapEditActivity = this.activity;
        TreeViewAdapter editorBase = this.adapter;
        if (intValue != 0) {
            if (intValue == 1) {
                mindMapEditActivity.updateTreeJson();
                ArrayList arrayList = new ArrayList();
                // The root row gets id 0, parent -1 and level 0. flattenTree is then given level 1
                // and parent id 0 for the root's descendants.
                TreeNode value = (TreeNode) editorBase.treeModel.rootNode.value;
                OutLineNode outLineNode = new OutLineNode();
                outLineNode.title = value.title;
                outLineNode.nodeId = 0;
                outLineNode.parentId = -1;
                outLineNode.level = 0;
                outLineNode.state = 1;
                arrayList.add(outLineNode);
                MindMapEditActivity.flattenTree(arrayList, value, outLineNode.level + 1, outLineNode.nodeId);
                String title = outLineNode.title;
                String json = new Gson().toJson(arrayList);
                mindMapEditActivity.saveAsNewNote(4, title, json);
            }
        } else {
            // outlineText is reset before appendNodeText fills it from depth 0, so text from an
            // earlier export does not reach this note.
            mindMapEditActivity.outlineText = "";
            Object value2 = editorBase.treeModel.rootNode.value;
            mindMapEditActivity.appendNodeText((TreeNode) value2, 0);
            String str2 = ((TreeNode) editorBase.treeModel.rootNode.value).title;
            mindMapEditActivity.saveAsNewNote(1, str2, mindMapEditActivity.outlineText);
        }
    }
}
