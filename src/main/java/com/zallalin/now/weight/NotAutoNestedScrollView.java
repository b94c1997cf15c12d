/*
 * NestedScrollView that never scrolls itself to bring a focused or requested child into view. On
 * every scroll it updates a VerticalSeekbar through its listener, which must be a
 * SeekbarScrollSync.
 */
package com.zallalin.now.weight;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.zallalin.now.weight.scrolbar.VerticalSeekbar;

import scroll.SeekbarScrollSync;

/***
 * 注意：当前的这个控件不会自动跳转到指定 View 的位置，也就是不会因为 EditText 获取焦点而自动滚动到它的位置
 * */
public class NotAutoNestedScrollView extends NestedScrollView {
    public ScrollViewListener scrollViewListener = null;

    public NotAutoNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * NestedScrollView scrolls by this delta when a child asks to be shown, so returning zero
     * leaves the position unchanged.
     */
    @Override
    public final int computeScrollDeltaToGetChildRectOnScreen(Rect arg0) {
        //返回0，不自动滚动到子View的位置
        return 0;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        ScrollViewListener listener = scrollViewListener;
        if (listener != null) {
            // Because of this cast, any other ScrollViewListener implementation throws here.
            SeekbarScrollSync sync = (SeekbarScrollSync) listener;
            // 同步滚动条的范围和位置
            if (!sync.dragging) {
                // This runs only while the seekbar is not being dragged, so the bar is not moved
                // under the user's finger.
                int height = sync.contentView.getHeight();
                View view = sync.scrollView;
                // Max is content height minus viewport height. Content of 3000 and a viewport of
                // 1000 give 2000, which matches the largest scrollY.
                int maxScroll = height - view.getHeight();
                VerticalSeekbar seekbar = sync.seekbar;
                seekbar.setMax(maxScroll);
                seekbar.setProgress(view.getScrollY());
            }
        }
    }

    /**
     * 监听ScrollView的滚动
     */
    public interface ScrollViewListener {

    }
}
