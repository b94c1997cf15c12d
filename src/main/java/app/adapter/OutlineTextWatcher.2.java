package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.zallalin.now.bean.OutLineNode;

/**
 * Writes edited text back into the node while the row is in edit mode.
 */
public final class OutlineTextWatcher implements TextWatcher {
    public final int position;
    public final OutlineAdapter owner;
    public final OutLineNode node;

    public OutlineTextWatcher(OutlineAdapter outlineAdapter, int position2, OutLineNode outLineNode) {
        owner = outlineAdapter;
        position = position2;
        node = outLineNode;
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void afterTextChanged(Editable editable) {
        OutlineAdapter outlineAdapter = owner;
        // Skips changes made while previewing or in a row other than the one being edited, such as
        // text set during binding of a recycled row.
        if (!outlineAdapter.previewMode && position == outlineAdapter.editPosition) {
            OutLineNode outLineNode = node;
            outLineNode.title = editable.toString();
            outlineAdapter.editListener.onNodeEdited(outLineNode, position);
        }
    }
}
