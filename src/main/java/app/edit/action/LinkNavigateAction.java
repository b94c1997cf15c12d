/*
 * Hands a link item to NavigationHelper.navigate with its child and a null in the parent slot.
 */
package app.edit.action;

import app.editor.model.EditItem;
import app.editor.model.LinkItem;
import app.editor.ops.EditorOps;

public final class LinkNavigateAction implements EditorOps.Action {
    @Override
    public final void execute(EditorOps ops, EditItem item) {
        LinkItem nav = (LinkItem) item;
        NavigationHelper.navigate(ops, null, nav.child, nav);
    }
}
