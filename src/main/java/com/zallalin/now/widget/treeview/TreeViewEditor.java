/*
 * Applies structural edits to NodeModel trees, then tells a TreeChangeListener so the tree view
 * can lay itself out again. Every edit goes through the nodes' own link methods first and then
 * through changed, which reaches the listener only while something else still holds it strongly.
 * Folding only flips a flag, and paste builds a detached deep copy before attaching it.
 */
package com.zallalin.now.widget.treeview;

import com.google.gson.Gson;
import com.zallalin.now.widget.treeview.model.NodeModel;

import java.lang.ref.WeakReference;

/**
 * Edits the tree a tree view shows and redraws the view after each edit.
 */
public class TreeViewEditor {
    /**
     * The listener is held weakly so the editor never keeps the view alive; once the listener is
     * collected, edits still change the model but nothing is redrawn.
     */
    public final WeakReference<TreeChangeListener> listenerRef;

    public TreeViewEditor(TreeChangeListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    private void changed(NodeModel<?> node) {
        TreeChangeListener listener = listenerRef.get();
        if (listener != null) {
            listener.modifyNode(node, false);
        }
    }

    /** Adds child as the last child of parent. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void addChild(NodeModel parent, NodeModel child) {
        if (parent == null || child == null) {
            return;
        }
        parent.addChildNodes(child);
        changed(child);
    }

    /** Takes node out of the tree with its children. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void removeNode(NodeModel node) {
        // A root has no parent to detach from, so removing it does nothing.
        if (node == null || node.parentNode == null) {
            return;
        }
        NodeModel parent = node.parentNode;
        parent.removeChildNode(node);
        changed(parent);
    }

    /** Removes every child of parent. */
    public void clearChildren(NodeModel<?> parent) {
        // parent must be non-null; each child is unlinked first so the detached nodes no longer
        // point back into the tree.
        for (NodeModel<?> child : parent.childNodes) {
            child.parentNode = null;
        }
        parent.childNodes.clear();
        changed(parent);
    }

    /** Adds a copy of source, with its children, under target. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void paste(NodeModel target, NodeModel source) {
        if (target == null || source == null) {
            return;
        }
        // The copy is finished before it is attached, so pasting a node under itself or under one
        // of its own descendants still ends.
        target.addChildNodes(copy(source, new Gson()));
        changed(target);
    }

    /**
     * The value goes to JSON and back as its runtime class, so the copy gets its own value object;
     * hidden and hasChildren are not copied, so copies start unfolded with hasChildren false.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static NodeModel copy(NodeModel source, Gson gson) {
        Object value = source.value == null ? null : gson.fromJson(gson.toJson(source.value), source.value.getClass());
        NodeModel copy = new NodeModel(value);
        for (Object child : source.childNodes) {
            copy.addChildNodes(copy((NodeModel) child, gson));
        }
        return copy;
    }

    /** Shows or hides the children of node. */
    public void toggleFold(NodeModel<?> node) {
        node.hidden = !node.hidden;
        changed(node);
    }

    /** Lays the tree out again. */
    public void refresh() {
        changed(null);
    }

    /** {@link #addChild} under the name the statistic trees use. */
    @SuppressWarnings("rawtypes")
    public void addNode(NodeModel parent, NodeModel child) {
        addChild(parent, child);
    }
}
