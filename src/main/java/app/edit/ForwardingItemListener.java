/*
 * Forwards each node-select event from the mind-map adapter to an ItemTouchHelper, which turns
 * that selection into a manual drag of the selected row.
 */
package app.edit;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.adapter.MindMapNodeAdapter;

public final class ForwardingItemListener implements MindMapNodeAdapter.NodeSelectListener {
    public final ItemTouchHelper delegate;

    public ForwardingItemListener(ItemTouchHelper itemTouchHelper) {
        this.delegate = itemTouchHelper;
    }

    @Override
    public final void onNodeSelected(MindMapNodeAdapter.TreeViewHolder treeViewHolder) {
        this.delegate.startDrag(treeViewHolder);
    }
}
