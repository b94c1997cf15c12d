/*
 * Turns a tag click from the flow tag adapter into a drag of that holder, started through the held
 * ItemTouchHelper.
 */
package app.edit;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.adapter.FlowTagAdapter;

public final class ListCallbackForwarder implements FlowTagAdapter.OnTagClickListener {
    public final ItemTouchHelper adapter;

    @Override
    public final void onTagClick(FlowTagAdapter.FlowTagHolder flowTagHolder) {
        this.adapter.startDrag(flowTagHolder);
    }

    public ListCallbackForwarder(ItemTouchHelper tagClickHandler) {
        this.adapter = tagClickHandler;
    }
}
