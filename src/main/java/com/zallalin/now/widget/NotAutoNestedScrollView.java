/*
 * A NestedScrollView that never scrolls on its own to bring a child rectangle into view. It also
 * mirrors its scroll position onto a VerticalSeekbar. The listener must be a
 * NestedScrollSeekListener.
 */
package com.zallalin.now.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.scrollbar.NestedScrollSeekListener;

import com.zallalin.now.weight.scrolbar.VerticalSeekbar;

public class NotAutoNestedScrollView extends NestedScrollView {

    public interface ScrollViewListener {
    }
    public NotAutoNestedScrollView.ScrollViewListener scrollViewListener = null;

    public NotAutoNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 不自动滚动到获得焦点的子视图
    @Override
    public final int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // A zero delta means focus changes and requestChildRectangleOnScreen leave the scroll
        // position unchanged.
        return 0;
    }

    public void setScrollViewListener(NotAutoNestedScrollView.ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    public final void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            // Any other ScrollViewListener implementation throws ClassCastException here.
            NestedScrollSeekListener seekListener = (NestedScrollSeekListener) scrollViewListener;
            // While the seekbar is being dragged, updates are skipped so the drag is not
            // overwritten.
            if (!seekListener.dragging) {
                int height = seekListener.child.getHeight();
                View view = seekListener.scrollView;
                // For example, a 3000px child in a 1000px view gives a maximum of 2000, and a
                // scrollY of 500 becomes progress 500.
                int maxScroll = height - view.getHeight();
                VerticalSeekbar seekbar = seekListener.seekbar;
                seekbar.setMax(maxScroll);
                seekbar.setProgress(view.getScrollY());
                seekbar.setVisibility(0);
            }
        }
    }
}
