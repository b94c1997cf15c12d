/*
 * Wraps ViewPager so that swiping can be switched off: while locked is true, both touch handlers
 * return false and never pass the event to ViewPager, so the current page stays put until
 * setLocked(false).
 */
package com.zallalin.now.weight.imgpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public boolean locked = false;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!locked) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return !locked && super.onTouchEvent(event);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
