/*
 * A ScrollView that moves its first child by half the finger movement when dragged past its top or
 * bottom. On release it animates the child back to its saved layout position. It also passes raw
 * scroll changes to an optional listener. onFinishInflate captures the child. onTouchEvent tracks
 * the last Y and a moved flag across MOVE events, saves the child's bounds in originalRect when an
 * edge drag starts, and restores them on ACTION_UP. Both return paths also call the superclass, so
 * normal scrolling continues.
 */
package com.zallalin.now.weight;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {
    /**
     * 监听ScrollView的滑动状态
     */
    public interface OnScrollChangedListener{

        void  onScrollChanged(int x ,int y,int oldx,int oldy);
    }
    /**
     * First child, set in onFinishInflate; while it is null, touches get only the default
     * ScrollView handling.
     */
    public View contentView;
    /**
     * Y of the previous MOVE event, used to compute how far the finger moved since that event.
     */
    public float lastTouchY ;
    /**
     * Child bounds from before the bounce; empty means no bounce is in progress.
     */
    public final Rect originalRect =  new Rect();
    /**
     * False until the first MOVE after a release, so that MOVE uses a delta of 0 rather than a
     * distance measured from the previous gesture's lastTouchY.
     */
    public boolean moved = false;
    public  OnScrollChangedListener scrollChangedListener;
    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onFinishInflate() {
        if(getChildCount()>0){
            contentView = getChildAt(0);
        }
    }

    /**
     * 滚动事件
     */
    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x,y,oldx,oldy);
        if(scrollChangedListener!=null){
            scrollChangedListener.onScrollChanged(x,y,oldx,oldy);
        }
    }
    /**
     * 设置滚动接口
     */
    public void setOnScrollChanged(OnScrollChangedListener onScrollChangedListener){
        this.scrollChangedListener = onScrollChangedListener;
    }
    /**
     * 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(contentView == null){
            return  super.onTouchEvent(ev);
        }
        switch (ev.getAction()){
            case MotionEvent.ACTION_UP:
                if(originalRect.isEmpty()){
                    moved = false;
                    break;
                }
                // Translates from a Y offset equal to the dragged top to one equal to the saved
                // top over 200 ms. Because layout then puts the child back at once, this animation
                // is what shows the return.
                TranslateAnimation transAnim = new TranslateAnimation(0,0,contentView.getTop(),originalRect.top);
                transAnim.setDuration(200);
                contentView.startAnimation(transAnim);
                contentView.layout(originalRect.left,originalRect.top,originalRect.right,originalRect.bottom);
                originalRect.setEmpty();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up; for example, lastTouchY 500 and current Y 460
                // give 40.
                int deltaY = (int)(lastTouchY - ev.getY());
                if(!moved){
                    deltaY = 0;
                }
                lastTouchY = ev.getY();
                int contentHeight = contentView.getMeasuredHeight();
                int viewHeight = getHeight();
                // Scroll offset at which the bottom is reached; for example, a 2000 px child in an
                // 800 px view gives 1200.
                int maxDistance = contentHeight - viewHeight;
                boolean atTop = false,atBottom = false;
                int scroll = getScrollY();
                // When the content is shorter than the view, maxDistance is negative and the
                // scroll stays at 0, so only atTop can be set.
                if(scroll == 0){
                    atTop =true;
                }
                else if(scroll == maxDistance){
                    atBottom = true;
                }
                if( atTop|| atBottom){
                    if(originalRect.isEmpty()){
                        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());

                    }
                    // Shifts the child by half the drag: deltaY 40 moves the top up 20 px, and
                    // pulling down at the top (negative deltaY) moves it down.
                    contentView.layout(
                            contentView.getLeft(),
                            contentView.getTop() - deltaY/2,
                            contentView.getRight(),
                            contentView.getBottom() - deltaY/2);
                }
                moved = true;
                break;
        }
        return super.onTouchEvent(ev);
    }
}
