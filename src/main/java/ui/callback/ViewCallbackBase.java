/*
 * Default ViewCallback whose setters and reset do nothing and whose state queries answer by
 * runtime type. A view counts as expanded and selectable only if it is an ExpandablePanel, and has
 * a visible menu only if it is a MenuView. getSelection and createAnimator stay abstract.
 */
package ui.callback;

import app.config.EventSink;
import menu.MenuView;
import panel.ExpandablePanel;
import selection.Selection;

public abstract class ViewCallbackBase implements ViewCallback {
    
    @Override
    public void reset() {
    }
        
    @Override
    public boolean isExpanded() {
        return this instanceof ExpandablePanel;
    }

    @Override
    public boolean canSelect(Selection selection) {
        return this instanceof ExpandablePanel;
    }

    @Override
    public void setListener(EventSink listener) {
        
    }

    @Override
    public void setTitle(CharSequence title) {
    }

    @Override
    public boolean isMenuVisible() {
        return this instanceof MenuView;
    }
    
}
