package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.zallalin.now.bean.OutLineNode;

/**
 * Writes edits from one outline row's text field back to its node.
 */
public final class OutlineTextWatcher implements TextWatcher {
    public final OutlineAdapter owner;
    public final int position;
    public final OutLineNode node;

    public OutlineTextWatcher(OutlineAdapter outlineAdapter, int i, OutLineNode outLineNode) {
        this.owner = outlineAdapter;
        this.position = i;
        this.node = outLineNode;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        OutlineAdapter outlineAdapter = this.owner;
        // Only the row being edited writes its text back to the node, and only while editing (not
        // previewing), so text set while binding a recycled row changes no node.
        if (!outlineAdapter.previewMode) {
            int i = outlineAdapter.editPosition;
            int position = this.position;
            // Recycled views may keep watchers for other positions; only the watcher whose
            // position matches editPosition writes, so no other node gets overwritten.
            if (position == i) {
                String text = editable.toString();
                OutLineNode outLineNode = this.node;
                outLineNode.title = text;
                outlineAdapter.editListener.onNodeClick(outLineNode, position);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
