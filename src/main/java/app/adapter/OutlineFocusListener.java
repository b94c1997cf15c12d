/*
 * Keeps one text watcher on an outline row's edit field while it has focus. Gaining focus records
 * the row as the adapter's editPosition, so later binds request focus there again. It then swaps
 * any watcher stored in the view tag for a new one tied to this position and node. Losing focus
 * only detaches the stored watcher.
 */
package app.adapter;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zallalin.now.bean.OutLineNode;

public final class OutlineFocusListener implements View.OnFocusChangeListener {
    public final OutlineAdapter adapter;
    public final OutlineAdapter.OutlineViewHolder holder;
    public final int position;
    public final OutLineNode node;

    public OutlineFocusListener(OutlineAdapter outlineAdapter, int i, OutlineAdapter.OutlineViewHolder outlineViewHolder, OutLineNode outLineNode) {
        this.adapter = outlineAdapter;
        this.position = i;
        this.holder = outlineViewHolder;
        this.node = outLineNode;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        OutlineAdapter outlineAdapter = this.adapter;
        OutlineAdapter.OutlineViewHolder outlineViewHolder = this.holder;
        if (z) {
            int i = this.position;
            outlineAdapter.editPosition = i;
            // Removing the old watcher first stops watchers from piling up on a recycled field,
            // where each extra one would act on every keystroke.
            if (outlineViewHolder.editView.getTag() instanceof TextWatcher) {
                EditText editText = outlineViewHolder.editView;
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
            }
            OutlineTextWatcher outlineEditWatcher = new OutlineTextWatcher(outlineAdapter, i, this.node);
            outlineViewHolder.editView.setTag(outlineEditWatcher);
            outlineViewHolder.editView.addTextChangedListener(outlineEditWatcher);
            return;
        }
        // editPosition is left unchanged, so a rebind still treats this row as the one being
        // edited.
        if (outlineViewHolder.editView.getTag() instanceof TextWatcher) {
            EditText editText2 = outlineViewHolder.editView;
            editText2.removeTextChangedListener((TextWatcher) editText2.getTag());
        }
    }
}
