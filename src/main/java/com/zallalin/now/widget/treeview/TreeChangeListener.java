/*
 * Receives the node an edit touched, or null for a full relayout, with a focus flag.
 */
package com.zallalin.now.widget.treeview;

import com.zallalin.now.widget.treeview.model.NodeModel;

/**
 * Told by the editor when a node changed; the tree view lays itself out again.
 */
public interface TreeChangeListener {
    void modifyNode(NodeModel<?> node, boolean focus);
}
