/*
 * Applies any edit item at the session's current index. The index is read before pushItem, and the
 * change is wrapped in beginEdit and notifyChanged.
 */
package app.edit.action;

import app.editor.model.EditItem;
import app.editor.ops.EditorOps;
import app.editor.ops.EditorSession;

public final class GenericCommandAction implements EditorOps.Action<EditItem> {
    @Override
    public final void execute(EditorOps ops, EditItem item) {
        EditorSession session = (EditorSession) ops;
        session.beginEdit();
        int idx = session.currentIndex();
        session.pushItem(item);
        session.applyAt(item, idx);
        session.notifyChanged(item);
    }
}
