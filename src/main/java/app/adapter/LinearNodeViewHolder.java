package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import app.binding.SortNodeDialogBinding;

import com.zallalin.now.widget.expandablerecyclerview.ExpandableAdapter;

/**
 * Holder for expandable list rows that keeps the SortNodeDialogBinding for binding.
 */
public final class LinearNodeViewHolder extends ExpandableAdapter.ViewHolder {
    public final SortNodeDialogBinding binding;

    public LinearNodeViewHolder(SortNodeDialogBinding binding) {
        super(binding.root);
        Intrinsics.checkNotNullExpressionValue(binding.root, "binding.root");
        this.binding = binding;
    }
}
