/*
 * Handles a tap on a folder tree node in the picker dialog. It first records the node's unique id
 * as the picker's search text, and for a directory it hands a BookBean to the picker's selection
 * listener and dismisses the dialog. A directory without a BookBean is accepted only when its id
 * is 0; it is then reported as a BookBean named after the app. Any other such node, and every
 * non-directory, leaves the dialog open.
 */
package app.folder;

import com.zallalin.now.R;
import com.zallalin.now.bean.BookBean;
import com.zallalin.now.bean.TreeFileNode;

import callback.Callback2;

import kotlin.jvm.internal.Intrinsics;

// 负责处理树节点的选择逻辑
// 当用户选择一个文件夹时，记录其 ID 并返回选择的书籍
public final class TreeNodeSelector implements Callback2 {

    public final FolderPickerDialog picker;

    @Override
    public final void onResult(Object message) {
        // The raw Object is cast before the null check, so a non-TreeFileNode argument throws
        // ClassCastException.
        TreeFileNode treeNode = (TreeFileNode) message;
        Intrinsics.checkNotNullParameter(treeNode, "node");
        FolderPickerDialog picker = this.picker;
        picker.setSearchText(treeNode.getUniqueId());
        if (treeNode.isDirectory()) {
            BookBean selected = treeNode.getBookBean();
            if (selected == null) {
                // 如果是根节点，创建一个特殊的书籍对象
                if (treeNode.getId() != 0) {
                    return;
                }
                String name = picker.getContext().getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.app_name)");
                selected = new BookBean(0, 0, 0, name);
            }
            // 通知回调并关闭对话框
            picker.getSelectionListener().onResult(selected);
            picker.getDialog().dismiss();
        }
    }

    public TreeNodeSelector(FolderPickerDialog folderPickerDialog) {
        picker = folderPickerDialog;
    }
}
