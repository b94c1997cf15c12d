/*
 * Holds an OverScroller built with the ease-out quint interpolator, plus a list of views that
 * moveViews shifts together. moveViews acts only while the scroller reports finished: it sets
 * isScrolling and offsets the layout position of every listed view by the same x and y amounts.
 */
package ui.touch;

import android.graphics.PointF;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.HashMap;

import widget.ZoomableView;

public final class FlingScroller {
    
    /**
     * volatile, so writes here are visible to reads on other threads; moveViews sets it to true.
     */
    public volatile boolean isScrolling;
    public final OverScroller scroller;
    public final static EaseOutQuintInterpolator INTERPOLATOR = new EaseOutQuintInterpolator();
    public PointF lastPoint = null;
    public final ArrayList<View> views = new ArrayList<>();
    public final HashMap viewStates;
    
    public FlingScroller(ZoomableView container){
        scroller = new OverScroller(container.getContext(), INTERPOLATOR);
        viewStates = new HashMap<>();
    }
    
    public final void moveViews(int scrollX, int scrollY){
        // An unfinished scroller means a scroll is still running, and the call then changes
        // nothing.
        if (!scroller.isFinished())
            return;
        isScrolling = true;
        for (int i = 0; i < views.size(); i++){
            // offsetLeftAndRight and offsetTopAndBottom move layout bounds rather than
            // translation, so the view's scale and translation stay as they are.
            View child = views.get(i);
            child.offsetLeftAndRight(scrollX);
            child.offsetTopAndBottom(scrollY);
        }        
    }
}
