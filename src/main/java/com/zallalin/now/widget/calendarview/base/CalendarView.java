/*
 * Draws one month as a seven-column grid: the top row holds weekday names, the next six rows hold
 * days, and the month's first day sits under its weekday. The view keeps the shown year and month
 * and the selected day, and reads today's date once in the constructor. Taps go through dayAt to
 * selectDay, and horizontal flings page months through showMonth. Both paths update state and
 * invalidate before calling the select listener. setSchemeDate supplies the marks drawn under
 * days.
 */
package com.zallalin.now.widget.calendarview.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Month calendar of the calendar page: a row of weekday names over six weeks of days. A tapped day
 * is reported with isClick true; paging to another month (swipe, scrollToNext/Pre/Current)
 * reports that month's first day with isClick false. Days in the scheme map show their mark.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    /**
     * Column 0 is Sunday, matching firstWeekday, which maps DAY_OF_WEEK (Sunday = 1) to 0..6.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Today's date, read once at construction; it does not advance while the view lives.
     */
    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int year;
    private int month;
    private Calendar selected;
    /**
     * Keyed by the yyyyMMdd string of Calendar.toString(), which is what onDraw looks up for each
     * day.
     */
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearChangeListener;

    private int curDayTextColor = 0xff000000;
    private int curMonthTextColor = 0xff000000;
    private int otherMonthTextColor = 0xffcccccc;
    private int schemeTextColor = 0xff000000;
    private int schemeColor = 0xffcccccc;
    private int selectedColor = 0xff888888;
    private int selectedTextColor = 0xff000000;
    private int weekBackground = 0;
    private int weekTextColor = 0xff000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final float density;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        year = curYear;
        month = curMonth;
        selected = day(curYear, curMonth, curDay);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null) {
                    selectDay(day);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Only a mostly horizontal fling pages. A negative vx (finger moving left) goes to
                // the next month; vertical flings return false and fall through to
                // super.onTouchEvent.
                if (Math.abs(vx) > Math.abs(vy)) {
                    if (vx < 0) {
                        scrollToNext();
                    } else {
                        scrollToPre();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private static Calendar day(int y, int m, int d) {
        Calendar c = new Calendar();
        c.setYear(y);
        c.setMonth(m);
        c.setDay(d);
        return c;
    }

    public int getCurYear() { return curYear; }
    public int getCurMonth() { return curMonth; }
    public int getCurDay() { return curDay; }
    public Calendar getSelectedCalendar() { return selected; }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) { this.selectListener = listener; }
    public void setOnYearChangeListener(OnYearChangeListener listener) { this.yearChangeListener = listener; }

    public void setTextColor(int curDayTextColor, int curMonthTextColor, int otherMonthTextColor, int curMonthLunarTextColor, int otherMonthLunarTextColor) {
        this.curDayTextColor = curDayTextColor;
        this.curMonthTextColor = curMonthTextColor;
        this.otherMonthTextColor = otherMonthTextColor;
        invalidate();
    }

    public void setSchemeColor(int schemeColor, int schemeTextColor, int schemeLunarTextColor) {
        this.schemeColor = schemeColor;
        this.schemeTextColor = schemeTextColor;
        invalidate();
    }

    public void setSelectedColor(int selectedThemeColor, int selectedTextColor, int selectedLunarTextColor) {
        this.selectedColor = selectedThemeColor;
        this.selectedTextColor = selectedTextColor;
        invalidate();
    }

    public void setWeeColor(int weekBackground, int weekTextColor) {
        this.weekBackground = weekBackground;
        this.weekTextColor = weekTextColor;
        invalidate();
    }

    public void setYearViewTextColor(int yearViewMonthTextColor, int yearViewDayTextColor, int yarViewWeekTextColor) {
        invalidate();
    }

    public void setBgResource(int resId) {
        setBackgroundResource(resId);
    }

    /** The marks of the shown days, keyed by Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes.clear();
        if (map != null) {
            schemes.putAll(map);
        }
        invalidate();
    }

    /**
     * The listener hears twice: showMonth reports the 1st as a non-click, then selectDay reports
     * today as a click.
     */
    public void scrollToCurrent() {
        showMonth(curYear, curMonth);
        selectDay(day(curYear, curMonth, curDay));
    }

    public void scrollToNext() {
        // December rolls over to January of the next year, for example 2024/12 to 2025/1, which
        // also fires onYearChange.
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    public void scrollToPre() {
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    /** Shows the month and reports its first day as a non-click selection. */
    public void showMonth(int y, int m) {
        // This must be read before year is overwritten, or the year change could never be
        // detected.
        boolean yearChanged = y != year;
        year = y;
        month = m;
        // The selection resets to the 1st, and state changes before the listeners run, so
        // getSelectedCalendar already returns the new day inside the callbacks.
        selected = day(y, m, 1);
        invalidate();
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(y);
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, false);
        }
    }

    private void selectDay(Calendar day) {
        // A day outside the shown month goes to onCalendarOutOfRange and leaves the selection as
        // it was.
        if (day.getYear() != year || day.getMonth() != month) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        selected = day;
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, true);
        }
    }

    private int firstWeekday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear() zeroes the time fields so only the date set below matters; the result runs from
        // 0 for Sunday to 6 for Saturday.
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // getActualMaximum accounts for leap years, giving 29 for February 2024 and 28 for
        // February 2023.
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private float rowHeight() {
        // One header row plus six week rows. Six are enough because the last cell index is at most
        // 6 + 31 - 1 = 36, which falls in week row 5.
        return getHeight() / 7f;
    }

    /** The day under a point of the view, or null outside this month's days. */
    private Calendar dayAt(float x, float y) {
        // Subtracting one skips the weekday header, so a tap there gives row -1 and null.
        int row = (int) (y / rowHeight()) - 1;
        int col = (int) (x / (getWidth() / 7f));
        if (row < 0 || col < 0 || col > 6) {
            return null;
        }
        // Example: March 2024 starts on a Friday, so firstWeekday is 5. The first day row (row 0)
        // at column 5 gives 0 + 5 - 5 + 1 = 1, while column 4 gives 0 and null for the blank cell.
        int d = row * 7 + col - firstWeekday() + 1;
        if (d < 1 || d > daysInMonth()) {
            return null;
        }
        return day(year, month, d);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width follows the parent's spec, but the height is always seven 40 dp rows, whatever
        // the spec allows.
        setMeasuredDimension(width, (int) (7 * 40 * density));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = getWidth() / 7f;
        float rh = rowHeight();
        // Set here because the previous frame may have left the 10 dp mark size on the shared
        // paint.
        paint.setTextSize(14 * density);
        if (weekBackground != 0) {
            paint.setColor(weekBackground);
            canvas.drawRect(0, 0, getWidth(), rh, paint);
        }
        paint.setColor(weekTextColor);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cw * i + cw / 2, rh * 0.6f, paint);
        }
        int offset = firstWeekday();
        int days = daysInMonth();
        for (int d = 1; d <= days; d++) {
            // Cells run row by row after the offset. In March 2024 (offset 5), day 3 has index 7,
            // which is column 0 of the second week row; the +1 in top skips the header.
            int index = offset + d - 1;
            float cx = cw * (index % 7) + cw / 2;
            float top = rh * (index / 7 + 1);
            Calendar c = day(year, month, d);
            // equals compares only year, month and day, so a freshly built day matches the stored
            // selection.
            boolean isSelected = c.equals(selected);
            if (isSelected) {
                paint.setColor(selectedColor);
                canvas.drawCircle(cx, top + rh / 2, Math.min(cw, rh) * 0.42f, paint);
            }
            boolean today = year == curYear && month == curMonth && d == curDay;
            // Text colour precedence: selected, then today, then an ordinary day.
            paint.setColor(isSelected ? selectedTextColor : today ? curDayTextColor : curMonthTextColor);
            // Set for each day because a mark drawn for the previous day left the paint at 10 dp.
            paint.setTextSize(14 * density);
            canvas.drawText(String.valueOf(d), cx, top + rh * 0.5f, paint);
            Calendar mark = schemes.get(c.toString());
            if (mark != null && mark.getScheme() != null) {
                // A mark's own colour wins, and 0 falls back to the view's schemeColor. Only the
                // scheme text is drawn, not the Scheme list.
                paint.setColor(mark.getSchemeColor() != 0 ? mark.getSchemeColor() : schemeColor);
                paint.setTextSize(10 * density);
                canvas.drawText(mark.getScheme(), cx, top + rh * 0.85f, paint);
            }
        }
    }
}
