/*
 * A ViewPager whose swipe paging is off while the public noScroll flag is true, which is its
 * default. Both touch hooks then return false without calling the superclass, leaving touches to
 * child views.
 */
package com.zallalin.now.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    public boolean noScroll = true;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 有滑动事件时，直接返回false，没有滑动效果
        if (noScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Returning false here also declines touches that no child consumed.
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

}
