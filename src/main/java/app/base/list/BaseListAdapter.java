package app.base.list;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a replaceable list whose rows are bound through a ViewBinding held by each holder.
 */
public abstract class BaseListAdapter<E, V extends ViewBinding> extends RecyclerView.Adapter<BindingViewHolder<V>> {
    public List<E> items = new ArrayList<>();

    public abstract void bindItem(BindingViewHolder<V> holder, int index, V view, E item);

    @Override
    public void onBindViewHolder(BindingViewHolder<V> holder, int index) {
        // The holder's own position is used for both the index and the item lookup.
        bindItem(holder, holder.L丨1丨1丨I(), holder.binding, this.items.get(holder.L丨1丨1丨I()));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Replaces the list reference rather than copying it, so later changes to the caller's list
     * show up here.
     */
    public void setItems(List<E> value) {
        this.items = value;
        // The new list may be shorter or longer than the old one, so the whole list is signalled
        // changed.
        notifyDataSetChanged();
    }
}
