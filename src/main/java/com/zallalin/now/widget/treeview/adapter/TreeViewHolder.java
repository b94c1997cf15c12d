/*
 * Pairs one node with the view made for it; both are fixed at construction, so a different node
 * needs a new holder.
 */
package com.zallalin.now.widget.treeview.adapter;

import android.view.View;

import com.zallalin.now.widget.treeview.model.NodeModel;

/**
 * The view shown for one node.
 */
public class TreeViewHolder<T> {
    public final View view;
    public final NodeModel<T> node;

    public TreeViewHolder(View view, NodeModel<T> node) {
        this.view = view;
        this.node = node;
    }

    public View getView() {
        return view;
    }

    public NodeModel<T> getNode() {
        return node;
    }
}
