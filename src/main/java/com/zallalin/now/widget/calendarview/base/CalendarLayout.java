/*
 * A vertical LinearLayout; the constructor fixes the orientation, so layouts that use it need not
 * set one.
 */
package com.zallalin.now.widget.calendarview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Holds the calendar view above the day's note list. */
public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
