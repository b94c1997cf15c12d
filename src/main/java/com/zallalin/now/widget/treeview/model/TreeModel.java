/*
 * Wraps a root node and forwards link edits to NodeModel, so parent and child pointers stay in
 * step; none of these methods replaces the root.
 */
package com.zallalin.now.widget.treeview.model;

import java.io.Serializable;

/**
 * Holds the root of a tree and edits its links.
 */
public class TreeModel<T> implements Serializable {
    public NodeModel<T> rootNode;

    public TreeModel(NodeModel<T> rootNode) {
        this.rootNode = rootNode;
    }

    public NodeModel<T> getRootNode() {
        return rootNode;
    }

    @SafeVarargs
    public final void addNode(NodeModel<T> parent, NodeModel<T>... children) {
        // parent must be non-null; children are appended in the order given.
        parent.addChildNodes(children);
    }

    public void removeNode(NodeModel<T> parent, NodeModel<T> child) {
        parent.removeChildNode(child);
    }

    /** Adds child as the last child of parent (a node of any value type, as the statistic trees mix books and folders). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void addChild(NodeModel parent, NodeModel child) {
        parent.addChildNodes(child);
    }
}
