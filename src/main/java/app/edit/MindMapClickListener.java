/*
 * One click listener shared by two views of the mind map editor, chosen by kind. Kind 0 opens the
 * more-options popup, and any other kind refreshes the tree editor.
 */
package app.edit;

import android.view.View;

import com.zallalin.now.widget.treeview.TreeViewEditor;

import com.zallalin.now.modules.edit.MindMapEditActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class MindMapClickListener implements View.OnClickListener {
    public final int kind;
    public final MindMapEditActivity activity;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        MindMapEditActivity activity = this.activity;
        switch (i) {
            case 0:
                KProperty<Object>[] properties = MindMapEditActivity.properties;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showMorePopup();
                return;
            default:
                KProperty<Object>[] delegatedProperties = MindMapEditActivity.properties;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TreeViewEditor treeEditor = activity.treeEditor;
                // When the activity holds no tree editor, the click does nothing.
                if (treeEditor != null) {
                    treeEditor.refresh();
                    return;
                }
                return;
        }
    }

    public MindMapClickListener(MindMapEditActivity mindMapEditActivity, int i) {
        this.kind = i;
        this.activity = mindMapEditActivity;
    }
}
