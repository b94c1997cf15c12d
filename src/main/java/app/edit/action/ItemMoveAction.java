/*
 * Pushes a simple item and applies it at the index read before the push, with no beginEdit or
 * notifyChanged around the change.
 */
package app.edit.action;

import app.editor.model.EditItem;
import app.editor.model.SimpleItem;
import app.editor.ops.EditorOps;
import app.editor.ops.EditorSession;

public final class ItemMoveAction implements EditorOps.Action {
    @Override
    public final void execute(EditorOps ops, EditItem item) {
        SimpleItem child = (SimpleItem) item;
        EditorSession session = (EditorSession) ops;
        int savedIndex = session.currentIndex();
        session.pushItem(child);
        session.applyAt(child, savedIndex);
    }
}
