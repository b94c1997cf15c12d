/*
 * The row's item view is the binding's root, so holder and binding share one view tree, and
 * getBinding gives bind code direct access to its views.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import app.binding.ItemStatisticTipGridBinding;

import com.zallalin.now.widget.expandablerecyclerview.ExpandableAdapter;

/**
 * Holder for expandable list rows that keeps the ItemStatisticTipGridBinding for binding.
 */
public final class LinearNodeViewHolder extends ExpandableAdapter.ViewHolder {
    public final ItemStatisticTipGridBinding binding;

    public LinearNodeViewHolder(ItemStatisticTipGridBinding binding) {
        super(binding.root);
        Intrinsics.checkNotNullExpressionValue(binding.root, "binding.root");
        this.binding = binding;
    }

    public ItemStatisticTipGridBinding getBinding() {
        return binding;
    }
}
