/*
 * Base for adapters that make a holder per node and fill it. The tree view registers observer, and
 * replacing the tree model runs observer so the view rebuilds.
 */
package com.zallalin.now.widget.treeview.adapter;

import android.view.ViewGroup;

import com.zallalin.now.widget.treeview.model.NodeModel;
import com.zallalin.now.widget.treeview.model.TreeModel;

/**
 * Makes and fills the view of each node of the tree the tree view shows.
 */
public abstract class TreeViewAdapter<T> {
    public TreeModel<T> treeModel;
    /** Set by the tree view the adapter is attached to; told when the data changed. */
    public Runnable observer;

    public abstract TreeViewHolder<T> onCreateViewHolder(ViewGroup parent, NodeModel<T> node);

    public abstract void onBindViewHolder(TreeViewHolder<T> holder);

    public TreeModel<T> getTreeModel() {
        return treeModel;
    }

    public void setTreeModel(TreeModel<T> treeModel) {
        this.treeModel = treeModel;
        // Until a view attaches, observer is null and the new model is only stored.
        notifyDataSetChange();
    }

    public void notifyDataSetChange() {
        if (observer != null) {
            observer.run();
        }
    }

    /** Called after an edit of the tree; adapters may refresh their own state. */
    public void refresh() {
    }
}
