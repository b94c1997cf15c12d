/*
 * Holds the views of a calendar screen as final fields, so callers reach them directly instead of
 * looking each one up. getRoot returns the root linear layout, and every other field is only
 * stored.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.now.widget.calendarview.GroupRecyclerView;
import com.zallalin.now.widget.calendarview.base.CalendarLayout;
import com.zallalin.now.widget.calendarview.base.CalendarView;

import androidx.viewbinding.ViewBinding;

public final class CalendarBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final FrameLayout headerFrame;
    public final CalendarLayout calendarLayout;
    public final CalendarView calendarView;
    public final GroupRecyclerView recyclerView;
    public final TextView yearLabel;
    public final TextView monthLabel;
    public final RelativeLayout titleBar;
    public final ImageView backButton;

    /**
     * Arguments come in a different order from the field declarations, so they are matched by
     * position only: back button second, then year and month labels last. Nothing is checked for
     * null.
     */
    public CalendarBinding(LinearLayout rootLayout, ImageView backButton, CalendarLayout calendarLayout, CalendarView calendarView, FrameLayout headerFrame, GroupRecyclerView recyclerView, RelativeLayout titleBar, TextView yearLabel, TextView monthLabel) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.headerFrame = headerFrame;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
