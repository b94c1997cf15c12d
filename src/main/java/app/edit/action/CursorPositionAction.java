/*
 * Applies a number item at the session's current index inside a beginEdit and notifyChanged pair.
 * Before applying, it records the item's number under EditKeys.NUMBER in the session state.
 */
package app.edit.action;

import app.editor.model.EditItem;
import app.editor.model.NumberItem;
import app.editor.ops.EditorOps;
import app.editor.ops.EditorSession;

public final class CursorPositionAction implements EditorOps.Action {
    @Override
    public final void execute(EditorOps ops, EditItem item) {
        NumberItem numberItem = (NumberItem) item;
        EditorSession session = (EditorSession) ops;
        session.beginEdit();
        int idx = session.currentIndex();
        session.pushItem(numberItem);
        EditKeys.NUMBER.set(session.state, numberItem.number);
        session.applyAt(numberItem, idx);
        session.notifyChanged(numberItem);
    }
}
