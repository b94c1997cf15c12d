/*
 * Measures itself as a square whose side is the width it was offered, then lays out its
 * RelativeLayout children inside that square.
 */
package com.zallalin.now.weight.imgpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, an UNSPECIFIED width measures as 0 and gives a zero-sized square;
        // the height spec is read but its result is overwritten at the super call.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int size = getMeasuredWidth();
        int newSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(newSpec, newSpec);
    }
}
