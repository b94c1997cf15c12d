/*
 * Base for the layout strategies: subclasses fill a frame for each shown node and give the link
 * sides. drawLinks walks the same tree and hands each parent and child pair to the LinkDrawer.
 * Spacing is fixed at construction from the screen density.
 */
package com.zallalin.now.widget.treeview.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import app.linkview.LinkEnd;
import app.linkview.LinkParams;
import app.norviren.LinkDrawer;

import com.zallalin.now.widget.treeview.model.NodeModel;

import java.util.Map;

/**
 * Places the node views of a tree view and draws the links between parent and child.
 */
public abstract class TreeLayoutManager {
    public final LinkDrawer linkDrawer;
    /** Space between a parent and its children, in px. */
    public final int spaceParentToChild;
    /** Space between siblings, in px. */
    public final int spacePeerToPeer;
    /**
     * One params object is refilled for every link drawn.
     */
    private final LinkParams params = new LinkParams();

    public TreeLayoutManager(Context context, LinkDrawer linkDrawer) {
        this.linkDrawer = linkDrawer;
        float density = context.getResources().getDisplayMetrics().density;
        // 40 dp and 12 dp are converted to px and truncated; at density 1.5 that gives 60 and 18.
        this.spaceParentToChild = (int) (40 * density);
        this.spacePeerToPeer = (int) (12 * density);
    }

    /**
     * Puts the bounds of each shown node in frames (views already measured) and returns the size
     * of the whole tree.
     */
    public abstract Rect layout(NodeModel<?> root, Map<NodeModel<?>, View> views, Map<NodeModel<?>, Rect> frames);

    /** Side of the parent the link leaves from, as in LinkEnd. */
    protected abstract int parentSide();

    /** Side of the child the link arrives at, as in LinkEnd. */
    protected abstract int childSide();

    public void drawLinks(Canvas canvas, NodeModel<?> node, Map<NodeModel<?>, View> views) {
        View from = views.get(node);
        // A folded node gets no links and its subtree is not visited; a node without a view also
        // ends the descent.
        if (from == null || node.hidden) {
            return;
        }
        for (NodeModel<?> child : node.childNodes) {
            View to = views.get(child);
            if (to != null && linkDrawer != null) {
                params.canvas = canvas;
                params.from = new LinkEnd(from, parentSide());
                params.to = new LinkEnd(to, childSide());
                linkDrawer.drawLink(params);
            }
            // Recurses even when no link was drawn, so without a LinkDrawer the whole shown tree
            // is still walked.
            drawLinks(canvas, child, views);
        }
    }
}
