/*
 * Shows mind-map nodes (NodeModel<TreeNode>) as a RecyclerView list of titles built from
 * item_dragnode. Each row's title view gets a click handler carrying the row position and a
 * long-press handler carrying the holder. listener is a public field that other code assigns.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.R;
import com.zallalin.now.bean.TreeNode;
import com.zallalin.now.modules.edit.MindMapEditActivity;

import callback.Callback2;

import java.util.ArrayList;

import com.zallalin.now.widget.treeview.model.NodeModel;

public final class MindMapNodeAdapter
extends RecyclerView.Adapter {
    /**
     * Final and set to null by the only constructor here, so it is always null.
     */
    public final Callback2<Integer> selectedPosition;
    public NodeSelectListener listener;
    public final ArrayList<NodeModel<TreeNode>> nodes;
    public final Context context;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TreeViewHolder treeHolder = (TreeViewHolder)holder;
        Intrinsics.checkNotNullParameter(treeHolder, "holder");
        // Reads value.title directly, so a node whose value is null throws NullPointerException.
        treeHolder.titleView.setText(this.nodes.get(position).value.title);
        // The click handler captures the position as of this bind, together with the constant 0.
        treeHolder.titleView.setOnClickListener(new RowClickListener(this, position, 0));
        treeHolder.titleView.setOnLongClickListener(new HolderLongClickListener4(this, treeHolder));
    }

    @Override
    public final int getItemCount() {
        return this.nodes.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_dragnode, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new TreeViewHolder(view);
    }

    /**
     * No null checks: nodes is stored by reference and only dereferenced when counting or binding.
     */
    public MindMapNodeAdapter(MindMapEditActivity context, ArrayList nodes) {
        this.context = context;
        this.nodes = nodes;
        this.selectedPosition = null;
    }

    public interface NodeSelectListener {
        void onNodeSelected(TreeViewHolder holder);
    }

    public final class TreeViewHolder
    extends RecyclerView.ViewHolder {
        public final TextView titleView;

        /**
         * The single TextView comes from flow_tag; a layout without it fails when the holder is
         * created.
         */
        public TreeViewHolder(View itemView) {
            super(itemView);
            View tagView = itemView.findViewById(R.id.flow_tag);
            Intrinsics.checkNotNullExpressionValue(tagView, "itemView.findViewById(R.id.flow_tag)");
            this.titleView = (TextView)tagView;
        }
    }
}
