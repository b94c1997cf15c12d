/*
 * Click handler for the flat tree list: folders and nodes with no type are ignored, while a type
 * node hands its TypeBean to the dialog's type listener and then closes the dialog.
 */
package app.folder;

import com.zallalin.now.bean.TreeFileNode;
import com.zallalin.now.bean.TypeBean;

import callback.Callback2;

public final class TreeNodeClickListener implements Callback2 {
    public final TypeTreeFragment fragment;

    public TreeNodeClickListener(TypeTreeFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onResult(Object node) {
        TreeFileNode treeNode = (TreeFileNode) node;
        if (!treeNode.isDirectory()) {
            TypeBean type = treeNode.getTypeBean();
            if (type != null) {
                TypeTreeFragment fragment = this.fragment;

                fragment.getTypeListener().onResult(type);
                fragment.dismiss();
            }
        }
    }
}
