/*
 * Draws a week-by-week grid of day cells for a span of days and reports taps on them.
 * setTalroFenData must come first: it sums the values for each calendar day, finds maxValue and
 * counts the days, then asks for layout and drawing. onMeasure, onDraw and onCellTap share one
 * geometry: the left and top label margins, a step of cell plus gap, and the week offset from
 * leadingDays. A change to one of them must be made in all three. Touches go through a
 * GestureDetector to onCellTap.
 */
package com.zallalin.now.weight.calendarheatmap.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import calendar.DayInfo;
import calendar.DayInfoResult;
import callback.Callback2;
import heatmap.EAlignment;
import heatmap.HeatMapData;

/**
 * The writing heat map of the drawer header: one column per week, one cell per day from the
 * data's first to last day, coloured from cellColorMin to cellColorMax by the day's value
 * (cellColorEmpty without one). A tapped cell is reported to the cell click listener as a
 * {@link DayInfoResult}.
 */
public class TalroFenView extends View {

    public float cellElevation;
    public int cellColorMax = Color.rgb(0x21, 0x6e, 0x39);
    public int cellColorMin = Color.rgb(0x9b, 0xe9, 0xa8);
    public int cellColorEmpty = Color.rgb(0xeb, 0xed, 0xf0);
    public boolean showLegend = true;
    public boolean showDayLabels = true;
    public boolean showMonthLabels = true;
    public boolean showCellDayText;
    public EAlignment legendAlignment = EAlignment.LEFT;
    public HeatMapData heatMapData;
    public final Rect drawingBounds = new Rect();
    public final Rect contentBounds = new Rect();
    /**
     * Holds whether the last single tap hit a day.
     */
    public boolean tapped;

    private int monthLabelColor = Color.GRAY;
    private int weekDayLabelColor = Color.GRAY;
    private int legendLabelColor = Color.GRAY;
    private Callback2 cellClickListener;
    /**
     * Maps a day key to its summed value; several entries on one day add up.
     */
    private final Map<String, Integer> values = new HashMap<>();
    /**
     * The largest summed value, used for colour scaling and the legend; it is 0 when no day is
     * positive.
     */
    private int maxValue;
    /**
     * Midnight of the first shown day. It stays null until data is set, and until then drawing and
     * taps do nothing.
     */
    private Calendar firstDay;
    private int dayCount;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * The cell is 12dp and the gap 3dp, in pixels: 36 and 9 at density 3.
     */
    private final float cell;
    private final float gap;
    private final GestureDetector gestures;

    public TalroFenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        cell = 12 * density;
        gap = 3 * density;
        paint.setTextSize(9 * density);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector follow the rest of the gesture and
                // report the tap.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The parent is asked not to intercept, so a scrolling container does not take
                // over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                tapped = onCellTap(e.getX(), e.getY());
                invalidate();
                return tapped;
            }
        });
    }

    public void setMonthLabelColor(int color) {
        monthLabelColor = color;
        invalidate();
    }

    public void setWeekDayLabelColor(int color) {
        weekDayLabelColor = color;
        invalidate();
    }

    public void setLegendLabelColor(int color) {
        legendLabelColor = color;
        invalidate();
    }

    public void setCellClickListener(Callback2 listener) {
        cellClickListener = listener;
    }

    /**
     * Months are zero-based here, so day 5 of the first month gives year-0-5; the key only serves
     * as a lookup.
     */
    private static String key(Calendar c) {
        return c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Truncating to local midnight makes every time of one day give the same key, and makes day
     * counting step whole days.
     */
    private static Calendar dayOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** Shows the days of data.timeSpan with the values of data.options. */
    public void setTalroFenData(HeatMapData data) {
        heatMapData = data;
        values.clear();
        maxValue = 0;
        if (data.options != null) {
            for (Map.Entry<Date, Integer> e : data.options.dayValues.entrySet()) {
                String k = key(dayOf(e.getKey()));
                // Null values count as 0, and values for the same day add up: 2 and 3 at two times
                // of one day give 5.
                int v = (values.containsKey(k) ? values.get(k) : 0) + (e.getValue() == null ? 0 : e.getValue());
                values.put(k, v);
                maxValue = Math.max(maxValue, v);
            }
        }
        // Days are counted from first to last inclusive, so from and to on the same day give 1,
        // and a to before from gives 0.
        firstDay = dayOf(data.timeSpan.from);
        Calendar last = dayOf(data.timeSpan.to);
        dayCount = 0;
        Calendar c = (Calendar) firstDay.clone();
        while (!c.after(last)) {
            dayCount++;
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The measured width depends on the number of weeks, so layout has to run again.
        requestLayout();
        invalidate();
    }

    /** The value the map holds for the day of the given time (0 without one). */
    public int getDayValue(Date date) {
        Integer v = values.get(key(dayOf(date)));
        return v == null ? 0 : v;
    }

    private int leadingDays() {
        // DAY_OF_WEEK is 1 for Sunday, so rows run Sunday to Saturday. A first day on a Wednesday
        // (4) leaves 3 empty cells above it.
        return firstDay == null ? 0 : firstDay.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int weeks() {
        // Rounds up: 3 leading days plus 30 days give (33 + 6) / 7 = 5 columns.
        return (leadingDays() + dayCount + 6) / 7;
    }

    private float left() {
        return showDayLabels ? 16 * density : 0;
    }

    private float top() {
        return showMonthLabels ? 14 * density : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the label margin, one cell and gap per week, and a trailing gap. The height
        // is the label margin, seven rows and 16dp for the legend; resolveSize fits both to the
        // parent's limits.
        int w = (int) (left() + weeks() * (cell + gap) + gap);
        int h = (int) (top() + 7 * (cell + gap) + (showLegend ? 16 * density : 0));
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
        // contentBounds covers only the cell rows, without month labels or legend.
        contentBounds.set(0, (int) top(), w, (int) (top() + 7 * (cell + gap)));
    }

    private int colorOf(int value) {
        if (value <= 0 || maxValue <= 0) {
            return cellColorEmpty;
        }
        // Value 1 maps to cellColorMin and maxValue to cellColorMax, each channel interpolated
        // linearly: with maxValue 5, value 3 gives t = 0.5. With maxValue 1, every positive day
        // takes the max colour.
        float t = maxValue == 1 ? 1f : (value - 1) / (float) (maxValue - 1);
        int a = cellColorMin, b = cellColorMax;
        return Color.argb(
                (int) (Color.alpha(a) + (Color.alpha(b) - Color.alpha(a)) * t),
                (int) (Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                (int) (Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                (int) (Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (firstDay == null) {
            return;
        }
        getDrawingRect(drawingBounds);
        Calendar c = (Calendar) firstDay.clone();
        RectF r = new RectF();
        int lastMonth = -1;
        // c steps one day per cell in the same order as index, so each cell reads its own day's
        // value.
        for (int i = 0; i < dayCount; i++) {
            int index = leadingDays() + i;
            int col = index / 7;
            int row = index % 7;
            float x = left() + col * (cell + gap);
            float y = top() + row * (cell + gap);
            r.set(x, y, x + cell, y + cell);
            Integer v = values.get(key(c));
            paint.setColor(colorOf(v == null ? 0 : v));
            canvas.drawRoundRect(r, 2 * density, 2 * density, paint);
            if (showCellDayText) {
                paint.setColor(weekDayLabelColor);
                canvas.drawText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), x + gap, y + cell - gap, paint);
            }
            // A column gets a month label only when its top-row cell starts a month different from
            // the last label. A month that begins mid-week is therefore labelled at its first full
            // column.
            if (showMonthLabels && c.get(Calendar.MONTH) != lastMonth && row == 0) {
                lastMonth = c.get(Calendar.MONTH);
                paint.setColor(monthLabelColor);
                // The label sits 4dp above the cells, and 1 is added because months are
                // zero-based.
                canvas.drawText((lastMonth + 1) + "月", x, top() - 4 * density, paint);
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (showDayLabels) {
            paint.setColor(weekDayLabelColor);
            // Only rows 1, 3 and 5 get a label; the empty strings keep the array aligned with the
            // row index.
            String[] names = {"", "一", "", "三", "", "五", ""};
            for (int row = 0; row < 7; row++) {
                canvas.drawText(names[row], 0, top() + row * (cell + gap) + cell - gap, paint);
            }
        }
        if (showLegend) {
            paint.setColor(legendLabelColor);
            // The legend shows the range from 0 to maxValue, aligned right, centred, or after the
            // day labels.
            float width = paint.measureText("0 - " + maxValue);
            float x = legendAlignment == EAlignment.RIGHT ? getWidth() - width : legendAlignment == EAlignment.CENTER ? (getWidth() - width) / 2 : left();
            canvas.drawText("0 - " + maxValue, x, getHeight() - 4 * density, paint);
        }
    }

    /** Reports the day under the point; false when no day is there. */
    private boolean onCellTap(float px, float py) {
        if (firstDay == null) {
            return false;
        }
        // Casting truncates toward zero, so slightly negative offsets would also give 0; the px
        // and py checks below exclude those. A point in a gap counts toward the cell before it.
        int col = (int) ((px - left()) / (cell + gap));
        int row = (int) ((py - top()) / (cell + gap));
        if (px < left() || py < top() || row > 6) {
            return false;
        }
        // The inverse of onDraw's index: col * 7 + row is the grid position, less the leading
        // empty cells.
        int i = col * 7 + row - leadingDays();
        if (i < 0 || i >= dayCount) {
            return false;
        }
        Calendar c = (Calendar) firstDay.clone();
        c.add(Calendar.DAY_OF_MONTH, i);
        Integer v = values.get(key(c));
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        if (cellClickListener != null) {
            // DayInfo gets the zero-based month, while the text uses month + 1 and ends with a
            // space.
            cellClickListener.onResult(new DayInfoResult(new DayInfo(year, month, day, v == null ? 0 : v, year + "-" + (month + 1) + "-" + day + " ")));
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, and super handles an event only when the detector did not
        // consume it.
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
