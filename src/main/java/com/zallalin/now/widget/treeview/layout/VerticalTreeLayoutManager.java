/*
 * Places a tree from top to bottom: each subtree is laid out in a row and the parent is centred
 * above its children. place recurses depth first and returns each subtree's width, so siblings sit
 * side by side. When the parent is wider than its children, shift moves the already placed
 * children to the right.
 */
package com.zallalin.now.widget.treeview.layout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import app.norviren.LinkDrawer;

import com.zallalin.now.widget.treeview.model.NodeModel;

import java.util.Map;

/**
 * Root on top, children in a row below their parent.
 */
public class VerticalTreeLayoutManager extends TreeLayoutManager {
    public VerticalTreeLayoutManager(Context context, LinkDrawer linkDrawer) {
        super(context, linkDrawer);
    }

    @Override
    public Rect layout(NodeModel<?> root, Map<NodeModel<?>, View> views, Map<NodeModel<?>, Rect> frames) {
        // The height is the lowest bottom edge of any frame.
        int width = place(root, 0, 0, views, frames);
        Rect size = new Rect(0, 0, width, 0);
        for (Rect r : frames.values()) {
            size.bottom = Math.max(size.bottom, r.bottom);
        }
        return size;
    }

    /** Places node's subtree with its left edge at x; returns the subtree's width. */
    private int place(NodeModel<?> node, int x, int y, Map<NodeModel<?>, View> views, Map<NodeModel<?>, Rect> frames) {
        View view = views.get(node);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        int childrenWidth = 0;
        if (!node.hidden && !node.childNodes.isEmpty()) {
            int cx = x;
            for (NodeModel<?> child : node.childNodes) {
                int cw = place(child, cx, y + h + spaceParentToChild, views, frames);
                cx += cw + spacePeerToPeer;
                childrenWidth += cw + spacePeerToPeer;
            }
            // Removes the gap that was added after the last child.
            childrenWidth -= spacePeerToPeer;
        }
        int total = Math.max(w, childrenWidth);
        // Example: a node 200 wide over children 50 and 60 wide with a 12 px gap gives
        // childrenWidth 122, so each child subtree moves right by 39.
        if (w > childrenWidth && !node.hidden) {
            for (NodeModel<?> child : node.childNodes) {
                shift(child, (w - childrenWidth) / 2, frames);
            }
        }
        // When the children are wider, the node is centred over them; when the node is wider, left
        // equals x because the children were moved instead.
        int left = x + (total - w) / 2;
        frames.put(node, new Rect(left, y, left + w, y + h));
        return total;
    }

    /** Moves node's placed subtree horizontally by dx. */
    private void shift(NodeModel<?> node, int dx, Map<NodeModel<?>, Rect> frames) {
        // Only reached for children of an unfolded node, which place has already framed.
        frames.get(node).offset(dx, 0);
        if (!node.hidden) {
            for (NodeModel<?> child : node.childNodes) {
                shift(child, dx, frames);
            }
        }
    }

    @Override
    protected int parentSide() {
        return 1;
    }

    @Override
    protected int childSide() {
        return 1;
    }
}
