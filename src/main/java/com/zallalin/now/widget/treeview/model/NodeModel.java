/*
 * A tree node linked both ways: each child records its parent, and the parent lists its children
 * in order. addChildNodes and removeChildNode keep both directions in step, and hidden folds a
 * node without dropping its children. Because it is Serializable, value must be serializable too
 * for a node to be serialized.
 */
package com.zallalin.now.widget.treeview.model;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * A node of the tree view: the value it shows, its parent and its children in order.
 */
public class NodeModel<T> implements Serializable {
    public T value;
    public NodeModel<T> parentNode;
    public LinkedList<NodeModel<T>> childNodes = new LinkedList<>();
    /** Folded: the children are kept but not shown. */
    public boolean hidden;
    /** Set once children were put under this node (the pickers' book nodes). */
    public boolean hasChildren;

    public NodeModel(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public NodeModel<T> getParentNode() {
        return parentNode;
    }

    public LinkedList<NodeModel<T>> getChildNodes() {
        return childNodes;
    }

    @SafeVarargs
    public final void addChildNodes(NodeModel<T>... children) {
        for (NodeModel<T> child : children) {
            child.parentNode = this;
            childNodes.add(child);
        }
    }

    public void removeChildNode(NodeModel<T> child) {
        // Removes the first match by equals, and clears the parent even when child was not listed.
        childNodes.remove(child);
        child.parentNode = null;
    }

    public boolean isRootNode() {
        return parentNode == null;
    }

    public boolean isLeaf() {
        // Only the list is checked, so a folded node with children is not a leaf.
        return childNodes.isEmpty();
    }

    /** Receives nodes that leave the tree. */
    public interface Recycler {
        void recycle(NodeModel nodeModel);
    }

    /** Told when a child was added to a node. */
    public interface ChildListener {
        void onChildAdded(NodeModel child);
    }

    /** The shown value, under the name the statistic trees use (app.tree.TreeStatisticView). */
    public T getData() {
        return value;
    }

    public LinkedList<NodeModel<T>> getChildren() {
        return childNodes;
    }

    public NodeModel<T> getParent() {
        return parentNode;
    }

    /** Unfolded: the children are shown (the opposite of {@link #hidden}). */
    public boolean getExpanded() {
        return !hidden;
    }

    public void setExpanded(boolean expanded) {
        hidden = !expanded;
    }
}
