/*
 * Editor action for a list entry. It reads the checked flag of the entry's grandparent when that
 * is a CheckItem, stores the flag under PARENT_CHECKED and applies the entry at the index read
 * before the push. When the flag is false, the change is bracketed by beginEdit and notifyChanged;
 * when it is true, both calls are skipped.
 */
package app.edit.action;

import app.editor.model.CheckItem;
import app.editor.model.ContainerItem;
import app.editor.model.EditItem;
import app.editor.model.ListEntryItem;
import app.editor.ops.EditorOps;
import app.editor.ops.EditorSession;

public final class ChildFlagAction implements EditorOps.Action {
    @Override
    public final void execute(EditorOps ops, EditItem item) {
        EditItem entry = (ListEntryItem) item;
        EditItem container = (ContainerItem) entry.parent;
        boolean wasChecked = false;
        if (container != null) {
            ContainerItem outer = (ContainerItem) container.parent;
            if (outer instanceof CheckItem) {
                wasChecked = ((CheckItem) outer).checked;
            }
        }
        if (!wasChecked) {
            ((EditorSession) ops).beginEdit();
        }
        EditorSession session = (EditorSession) ops;
        int idx = session.currentIndex();
        session.pushItem(entry);
        EditKeys.PARENT_CHECKED.set(session.state, wasChecked);
        session.applyAt(entry, idx);
        if (!wasChecked) {
            session.notifyChanged(entry);
        }
    }
}
