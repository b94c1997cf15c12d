/*
 * A HorizontalScrollView whose scrolling can be switched off. While disabled, it neither
 * intercepts nor consumes touch events.
 */
package com.zallalin.now.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ToggleScrollHorizontalScrollView extends HorizontalScrollView {
    public boolean scrollEnabled = true;

    public ToggleScrollHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Returning false lets child views keep the gesture instead of the scroll view taking
            // it over.
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        } else {
            // Returning false means the view does not consume the event, so the rest of the
            // gesture is not delivered here.
            return false;
        }
    }
}
