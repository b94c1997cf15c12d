/*
 * Builds six NumberPicker wheels in a horizontal row, year through second, each starting at the
 * current time and each calling onChanged on any change. onChanged reads all the wheels through
 * getMillisecond and passes the result to the listener. getMillisecond also resizes the day wheel
 * to fit the picked month. Hidden wheels still count, because their values stay in the computed
 * time.
 */
package com.zallalin.now.widget.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.zallalin.now.widget.datetimepicker.number_picker.NumberPicker;

import java.util.Calendar;

import kotlin.jvm.functions.Function1;

/**
 * Date-time wheels of the "change creation time" dialog (NoteActionsHelper.showDateTimePicker):
 * year, month, day, hour, minute and second, starting at now. setDisplayType chooses the wheels
 * shown (0 year .. 5 second); every change reports the picked time in milliseconds.
 */
public class DateTimePicker extends LinearLayout {
    /**
     * These indexes match the order of setDisplayType's array and the order the wheels are added
     * to the layout.
     */
    public static final int YEAR = 0;
    public static final int MONTH = 1;
    public static final int DAY = 2;
    public static final int HOUR = 3;
    public static final int MIN = 4;
    public static final int SECOND = 5;

    public NumberPicker yearPicker;
    public NumberPicker monthPicker;
    public NumberPicker dayPicker;
    public NumberPicker hourPicker;
    public NumberPicker minutePicker;
    public NumberPicker secondPicker;
    /**
     * A Kotlin function that receives the milliseconds; its return value is ignored.
     */
    private Function1<Long, ?> listener;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        yearPicker = wheel(1970, 2100, now.get(Calendar.YEAR));
        monthPicker = wheel(1, 12, now.get(Calendar.MONTH) + 1);
        // The day wheel's first range fits the current month; getMillisecond adjusts it as month
        // or year change.
        dayPicker = wheel(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        hourPicker = wheel(0, 23, now.get(Calendar.HOUR_OF_DAY));
        minutePicker = wheel(0, 59, now.get(Calendar.MINUTE));
        secondPicker = wheel(0, 59, now.get(Calendar.SECOND));
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> onChanged());
        // Zero width with weight 1 gives the visible wheels equal shares, and GONE wheels take no
        // space.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Shows only the wheels listed in types (YEAR .. SECOND). */
    public void setDisplayType(int[] types) {
        NumberPicker[] wheels = {yearPicker, monthPicker, dayPicker, hourPicker, minutePicker, secondPicker};
        for (NumberPicker wheel : wheels) {
            // Every wheel is hidden first, so an empty array hides them all; out-of-range types
            // are skipped and repeats are harmless.
            wheel.setVisibility(GONE);
        }
        for (int type : types) {
            if (type >= 0 && type < wheels.length) {
                wheels[type].setVisibility(VISIBLE);
            }
        }
    }

    public void setOnDateTimeChangedListener(Function1<Long, ?> listener) {
        this.listener = listener;
    }

    /** The picked time in milliseconds. */
    public long getMillisecond() {
        Calendar calendar = Calendar.getInstance();
        // Day 1 is set first so the month's length is read without the lenient Calendar rolling a
        // date such as February 31 into March.
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1, hourPicker.getValue(),
                minutePicker.getValue(), secondPicker.getValue());
        // getInstance carries the current milliseconds, so zeroing them makes the result fall on a
        // whole second.
        calendar.set(Calendar.MILLISECOND, 0);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (dayPicker.getMaxValue() != days) {
            dayPicker.setMaxValue(days);
        }
        // Example: with day 31 picked and then February 2023 chosen, days is 28, the wheel's max
        // drops to 28, and the day used is min(31, 28) = 28.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), days));
        return calendar.getTimeInMillis();
    }

    private void onChanged() {
        long millis = getMillisecond();
        if (listener != null) {
            listener.invoke(millis);
        }
    }
}
