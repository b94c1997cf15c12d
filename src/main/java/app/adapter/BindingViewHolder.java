/*
 * RecyclerView holder built on a view binding's root view, keeping the binding so adapters reach
 * child views directly.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BindingViewHolder<V extends ViewBinding> extends RecyclerView.ViewHolder {
    public final V binding;

    public BindingViewHolder(V v) {
        super(v.getRoot());
        this.binding = v;
    }
}
