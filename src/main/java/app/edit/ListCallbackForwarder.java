package app.edit;

import androidx.recyclerview.widget.TagClickHandler;

import app.adapter.FlowTagAdapter;

/**
 * Passes tag clicks from the flow tag adapter straight to the handler it was given, unchanged.
 */
public final class ListCallbackForwarder implements FlowTagAdapter.OnTagClickListener {
    public final TagClickHandler adapter;

    @Override
    public final void onTagClick(FlowTagAdapter.FlowTagHolder flowTagHolder) {
        this.adapter.handleTagClick(flowTagHolder);
    }

    public ListCallbackForwarder(TagClickHandler tagClickHandler) {
        this.adapter = tagClickHandler;
    }
}
