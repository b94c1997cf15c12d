/*
 * A ViewGroup that shows a tree of nodes. refresh asks the adapter for one view per node, walking
 * depth first from the root and skipping the children of hidden nodes. onMeasure lets the
 * TreeLayoutManager fill frames with each node's rectangle and the tree's size. onLayout places
 * the views at those frames plus the padding, and dispatchDraw draws the links under them. A drag
 * past 16 px is taken from the children and scrolls the whole tree.
 */
package com.zallalin.now.widget.treeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zallalin.now.widget.treeview.adapter.TreeViewAdapter;
import com.zallalin.now.widget.treeview.adapter.TreeViewHolder;
import com.zallalin.now.widget.treeview.layout.TreeLayoutManager;
import com.zallalin.now.widget.treeview.model.NodeModel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows a tree: one view per node from the adapter, placed by the layout manager, with links
 * drawn between parent and child. A drag moves the tree around.
 */
public class GysoTreeView extends ViewGroup implements TreeChangeListener {
    private TreeViewAdapter<?> adapter;
    private TreeLayoutManager layoutManager;
    private TreeViewEditor editor;
    /**
     * Insertion-ordered, so views follow the depth-first order of refresh; frames is filled from
     * these views by the layout manager.
     */
    private final Map<NodeModel<?>, View> views = new LinkedHashMap<>();
    private final Map<NodeModel<?>, Rect> frames = new HashMap<>();
    /**
     * 16 dp around the tree: at density 2 this is 32 px on each side.
     */
    private final int padding;
    private float lastX;
    private float lastY;

    public GysoTreeView(Context context) {
        this(context, null);
    }

    public GysoTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClipChildren(false);
        padding = (int) (16 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(TreeViewAdapter<?> adapter) {
        this.adapter = adapter;
        // Any later change the adapter reports through its observer rebuilds every node view.
        adapter.observer = this::refresh;
        refresh();
    }

    public TreeViewAdapter<?> getAdapter() {
        return adapter;
    }

    public void setTreeLayoutManager(TreeLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public TreeViewEditor getEditor() {
        if (editor == null) {
            editor = new TreeViewEditor(this);
        }
        return editor;
    }

    @Override
    public void modifyNode(NodeModel<?> node, boolean focus) {
        refresh();
    }

    /** Makes the node views again from the adapter's tree. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void refresh() {
        // Every view is rebuilt, not updated, so node views never survive a change.
        removeAllViews();
        views.clear();
        frames.clear();
        if (adapter != null && adapter.treeModel != null && adapter.treeModel.rootNode != null) {
            addViews((TreeViewAdapter) adapter, adapter.treeModel.rootNode);
        }
        requestLayout();
        invalidate();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void addViews(TreeViewAdapter adapter, NodeModel node) {
        TreeViewHolder holder = adapter.onCreateViewHolder(this, node);
        adapter.onBindViewHolder(holder);
        views.put(node, holder.view);
        addView(holder.view);
        // A hidden node still gets its own view, but none of its descendants do.
        if (!node.hidden) {
            for (Object child : node.childNodes) {
                addViews(adapter, (NodeModel) child);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A positive layout width or height is used exactly, and anything else, including
            // match_parent and wrap_content, is measured unbounded so nodes take their natural
            // size.
            int w = lp != null && lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : unspecified;
            int h = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : unspecified;
            child.measure(w, h);
        }
        Rect size = new Rect();
        frames.clear();
        if (layoutManager != null && adapter != null && adapter.treeModel != null && !views.isEmpty()) {
            // The layout manager gets the measured views and fills frames, so children must be
            // measured before this call.
            size = layoutManager.layout(adapter.treeModel.rootNode, views, frames);
        }
        // A 400 by 300 px tree at density 2 asks for 464 by 364 px, which resolveSize then fits to
        // the parent's specs.
        setMeasuredDimension(resolveSize(size.width() + 2 * padding, widthMeasureSpec),
                resolveSize(size.height() + 2 * padding, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (Map.Entry<NodeModel<?>, View> e : views.entrySet()) {
            Rect f = frames.get(e.getKey());
            // Views the layout manager gave no frame are not laid out.
            if (f != null) {
                e.getValue().layout(f.left + padding, f.top + padding, f.right + padding, f.bottom + padding);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (layoutManager != null && adapter != null && adapter.treeModel != null) {
            // Links are drawn before the children, so node views sit on top of them.
            layoutManager.drawLinks(canvas, adapter.treeModel.rootNode, views);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
        }
        // Remembers the down point and takes over the gesture once the finger has moved more than
        // 16 px from it, so short taps still reach the node views.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(ev.getX() - lastX, ev.getY() - lastY) > 16;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Scrolls opposite to the finger's movement: a move from x 100 to 90 scrolls by 10,
            // and the tree follows the finger.
            scrollBy((int) (lastX - ev.getX()), (int) (lastY - ev.getY()));
        }
        // Updated on every event, so each move scrolls by the step since the previous event, not
        // since the down point.
        lastX = ev.getX();
        lastY = ev.getY();
        return true;
    }
}
