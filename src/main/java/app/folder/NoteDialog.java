/*
 * Callback for a tree of folders and files inside a TypeSelectDialog. Picking a leaf node that
 * carries a TypeBean passes the bean to the dialog's callback and closes the dialog.
 */
package app.folder;

import com.zallalin.now.bean.TreeFileNode;
import com.zallalin.now.bean.TypeBean;

import callback.Callback2;
import kotlin.jvm.internal.Intrinsics;

public final class NoteDialog implements Callback2 {
  public final TypeSelectDialog dialog;

  public NoteDialog(TypeSelectDialog typeSelectDialog) {
    this.dialog = typeSelectDialog;
  }

  @Override
  public final void onResult(Object obj) {
    TreeFileNode node = (TreeFileNode) obj;
    Intrinsics.checkNotNullParameter(node, "node");
    TypeBean bean;
    // Folders, and leaves without a TypeBean, are ignored and the dialog stays open.
    if (!node.isDirectory() && (bean = node.getTypeBean()) != null) {
      final TypeSelectDialog dialog = this.dialog;
      dialog.getCallback().onResult(bean);
      dialog.getDialog().dismiss();
    }
  }
}
