/*
 * A ScrollView that forwards each change of its scroll position to one listener, after the normal
 * scroll handling. Only the last listener set is kept; with none, it behaves as a plain
 * ScrollView.
 */
package com.zallalin.now.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change to one listener (the super editor keeps its edit
 * and preview panes in step and hides its bottom bar with it).
 */
public class ListenScrollView extends ScrollView {

    public interface OnScrollChangeListener {
        void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public OnScrollChangeListener scrollChangeListener;

    public ListenScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangListener(OnScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // super runs first, so the view's own scroll state is up to date before the listener hears
        // of it.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(x, y, oldX, oldY);
        }
    }
}
