/*
 * Hands a navigation item to NavigationHelper.navigate with both its parent and its child, where
 * LinkNavigateAction passes no parent.
 */
package app.edit.action;

import app.editor.model.EditItem;
import app.editor.model.NavigationItem;
import app.editor.ops.EditorOps;

public final class ParentNavigateAction implements EditorOps.Action {
    @Override
    public final void execute(EditorOps ops, EditItem item) {
        NavigationItem nav = (NavigationItem) item;
        NavigationHelper.navigate(ops, nav.parent, nav.child, nav);
    }
}
