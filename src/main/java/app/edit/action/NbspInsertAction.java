/*
 * Appends a non-breaking space (U+00A0) to the session buffer instead of pushing the item. It then
 * applies the space item at the index read beforehand, inside beginEdit and notifyChanged.
 */
package app.edit.action;

import app.editor.model.EditItem;
import app.editor.model.SpaceItem;
import app.editor.ops.EditorOps;
import app.editor.ops.EditorSession;

public final class NbspInsertAction implements EditorOps.Action {
    @Override
    public final void execute(EditorOps ops, EditItem item) {
        SpaceItem span = (SpaceItem) item;
        EditorSession session = (EditorSession) ops;
        session.beginEdit();
        int idx = session.currentIndex();
        session.buffer.append('\u00a0');
        session.applyAt(span, idx);
        session.notifyChanged(span);
    }
}
