/*
 * Places a tree from left to right: each node's subtree is stacked vertically and the parent is
 * centred against its children. place recurses depth first and returns each subtree's height, so
 * siblings are stacked by those heights. When the parent is taller than its children, shift moves
 * the already placed children down.
 */
package com.zallalin.now.widget.treeview.layout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import app.norviren.LinkDrawer;

import com.zallalin.now.widget.treeview.model.NodeModel;

import java.util.Map;

/**
 * Root on the left, children in a column to the right of their parent.
 */
public class HorizontalTreeLayoutManager extends TreeLayoutManager {
    public HorizontalTreeLayoutManager(Context context, LinkDrawer linkDrawer) {
        super(context, linkDrawer);
    }

    @Override
    public Rect layout(NodeModel<?> root, Map<NodeModel<?>, View> views, Map<NodeModel<?>, Rect> frames) {
        // The width is the furthest right edge of any frame, because subtrees end at different
        // depths.
        int height = place(root, 0, 0, views, frames);
        Rect size = new Rect(0, 0, 0, height);
        for (Rect r : frames.values()) {
            size.right = Math.max(size.right, r.right);
        }
        return size;
    }

    /** Places node's subtree with its top at y; returns the subtree's height. */
    private int place(NodeModel<?> node, int x, int y, Map<NodeModel<?>, View> views, Map<NodeModel<?>, Rect> frames) {
        // Every node that gets placed needs a measured view in views.
        View view = views.get(node);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        int childrenHeight = 0;
        if (!node.hidden && !node.childNodes.isEmpty()) {
            int cy = y;
            for (NodeModel<?> child : node.childNodes) {
                int ch = place(child, x + w + spaceParentToChild, cy, views, frames);
                cy += ch + spacePeerToPeer;
                childrenHeight += ch + spacePeerToPeer;
            }
            // Removes the gap that was added after the last child.
            childrenHeight -= spacePeerToPeer;
        }
        int total = Math.max(h, childrenHeight);
        // Example: a node 40 high beside children 100 high gets top y+30, which centres it.
        int top = y + (total - h) / 2;
        frames.put(node, new Rect(x, top, x + w, top + h));
        // Example: a node 100 high with two children 30 high and a 12 px gap gives childrenHeight
        // 72, so the children move down 14 and span y+14 to y+86.
        if (childrenHeight < h) {
            shift(node, (h - childrenHeight) / 2, frames);
        }
        return total;
    }

    private void shift(NodeModel<?> node, int dy, Map<NodeModel<?>, Rect> frames) {
        // The children of a folded node were not placed in this pass, so they are not moved.
        if (node.hidden) {
            return;
        }
        for (NodeModel<?> child : node.childNodes) {
            Rect r = frames.get(child);
            if (r != null) {
                r.offset(0, dy);
            }
            shift(child, dy, frames);
        }
    }

    @Override
    protected int parentSide() {
        return 0;
    }

    @Override
    protected int childSide() {
        return 0;
    }
}
