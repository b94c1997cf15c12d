/*
 * Holds a RelativeImageTextBinding for an ExpandableAdapter row, passing the binding's rootLayout
 * up as the item view and keeping the binding for bind code.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import app.binding.RelativeImageTextBinding;

import com.zallalin.now.widget.expandablerecyclerview.ExpandableAdapter;

public final class RelativeNodeViewHolder extends ExpandableAdapter.ViewHolder {
    public final RelativeImageTextBinding binding;

    public RelativeNodeViewHolder(RelativeImageTextBinding binding) {
        super(binding.rootLayout);
        Intrinsics.checkNotNullExpressionValue(binding.rootLayout, "binding.root");
        this.binding = binding;
    }

    public RelativeImageTextBinding getBinding() {
        return binding;
    }
}
