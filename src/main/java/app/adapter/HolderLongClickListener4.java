/*
 * Long-press listener that passes its captured TreeViewHolder to the adapter's NodeSelectListener.
 */
package app.adapter;

import android.view.View;

public final class HolderLongClickListener4 implements View.OnLongClickListener {
    public final MindMapNodeAdapter adapter;
    public final MindMapNodeAdapter.TreeViewHolder holder;

    public HolderLongClickListener4(MindMapNodeAdapter mindMapNodeAdapter, MindMapNodeAdapter.TreeViewHolder treeViewHolder) {
        this.adapter = mindMapNodeAdapter;
        this.holder = treeViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The listener is read at press time, so one set after construction still applies.
        MindMapNodeAdapter.NodeSelectListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onNodeSelected(this.holder);
        }
        // Returns true even with no listener, which consumes the long press.
        return true;
    }
}
