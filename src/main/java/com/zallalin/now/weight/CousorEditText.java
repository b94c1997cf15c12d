/*
 * An edit text that moves the cursor to the end of the text whenever the cursor is placed with
 * only whitespace after it.
 */
package com.zallalin.now.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalin.now.R;

public class CousorEditText extends AppCompatEditText {
    public CousorEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.editTextStyle);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (selStart != selEnd) {
            //有选中状态
            return;
        }
        // The new position is the text length with any run of twenty newlines removed; for "ab  "
        // with the cursor at 2, only spaces follow, so the cursor moves to 4.
        if (getText().toString().substring(selEnd).trim().length() == 0) {
            //如果光标后无文字
            //光标移动到文字最后
            setSelection(getText().toString().replace("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n", "").length());
        }
    }
}
