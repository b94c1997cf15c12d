/*
 * Subclasses the platform NumberPicker without adding behaviour; its two constructors allow
 * creation from code and from XML inflation.
 */
package com.zallalin.now.widget.datetimepicker.number_picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One wheel of the date-time picker (a vendored number picker in the original): value, range and
 * a formatter for the shown numbers, as android.widget.NumberPicker has them.
 */
public class NumberPicker extends android.widget.NumberPicker {
    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
