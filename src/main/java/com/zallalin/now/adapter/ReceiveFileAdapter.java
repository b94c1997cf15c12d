/*
 * Shows each ReceiveBean in the platform's one-line list item, writing the bean's name into text1.
 * The list is kept by reference, so changes to it appear only after the owner notifies the
 * adapter. A tap forwards the bound bean to the listener set through setItemClickListener; with no
 * listener, taps do nothing.
 */
package com.zallalin.now.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.bean.ReceiveBean;

import java.util.List;

/** The files received over Wi-Fi Direct (TranslateReceiveActivity): one row with the file name each; a tap hands the file on. */
public class ReceiveFileAdapter extends RecyclerView.Adapter<ReceiveFileAdapter.Holder> {
    private final Context context;
    private final List<ReceiveBean> list;
    private ItemClickListener<ReceiveBean> itemClickListener;

    public ReceiveFileAdapter(Context context, List<ReceiveBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The listener can be set or replaced at any time, because the click lambda reads this field
     * when tapped, not when bound.
     */
    public void setItemClickListener(ItemClickListener<ReceiveBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ReceiveBean bean = list.get(position);
        holder.name.setText(bean.getName());
        // The lambda captures this position's bean, so a recycled holder gets a fresh listener on
        // every bind.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(bean);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            // text1 is the TextView inside simple_list_item_1, the layout inflated in
            // onCreateViewHolder.
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}
