/*
 * Keeps a replaceable list of items for a RecyclerView and turns each in-range bind into an
 * abstract call that also gets the holder's binding and the item. Subclasses create the holders
 * and fill rows; setList swaps the list and redraws every row.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBinding;

public abstract class BaseListAdapter<E, V extends ViewBinding> extends RecyclerView.Adapter<BindingViewHolder<V>> {
    /**
     * Starts empty, so the adapter shows no rows until setList is called.
     */
    private List<E> list = new ArrayList<>();

    public abstract void onBindViewHolder(BindingViewHolder<V> holder, int pos, V binding, E bean);

    @Override
    public abstract BindingViewHolder<V> onCreateViewHolder(ViewGroup viewGroup, int i);

    @Override
    public int getItemCount() {
        return getList().size();
    }

    public List<E> getList() {
        return this.list;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<V> holder, int pos) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Positions outside the list are skipped instead of throwing.
        if (pos >= 0 && pos < getList().size()) {
            E bean = getList().get(pos);
            onBindViewHolder(holder, pos, holder.binding, bean);
        }
    }

    public void setList(List<E> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The list is stored as given, so later edits made through the caller's reference appear
        // only after a notify call.
        this.list = value;
        // The new list may be shorter or longer than the old one, so the whole list is reported
        // changed.
        notifyDataSetChanged();
    }
}
