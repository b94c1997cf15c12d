/*
 * A View that draws seven weekday labels in equal columns across its width, each centered
 * vertically. The constructor reads a text color, a text size and an optional dot-separated label
 * list from the WeekView styleable. It then builds the single Paint that onDraw reuses, and that
 * Paint is white whenever AppConfig.themeMode equals 1. onMeasure gives defaults of 300 by 35 dp
 * when a dimension is AT_MOST.
 */
package com.zallalin.now.weight.calendarview.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.zallalin.now.AppConfig;
import com.zallalin.now.R;

public class WeekView extends View {
    public Context context;
    public Paint paint;
    /**
     * Default labels, replaced only when the attribute supplies exactly seven.
     */
    public String[] weekDayNames = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Read as sp and multiplied by scaledDensity in the constructor; for example, 12 at
     * scaledDensity 3.0 becomes 36 px.
     */
    public int textSize = 12;
    public int textColor=0xFF000000;
    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WeekView);
        String weekArray = null;
        for (int i = 0; i < ta.getIndexCount(); i++) {
            int attr = ta.getIndex(i);
            // getIndex returns a position in the WeekView styleable array, so position 0 is read
            // as a color, 1 as an integer size and 2 as the label string.
            if (attr == 0) {
                textColor = ta.getColor(attr, textColor);
            } else if (attr == 1) {
                textSize = ta.getInteger(attr, textSize);
            } else if (attr == 2) {
                weekArray = ta.getString(attr);
            }
        }
        ta.recycle();
        if(!TextUtils.isEmpty(weekArray)){
            // Splits on a literal dot; for example, "Su.Mo.Tu.We.Th.Fr.Sa" gives seven labels. Any
            // other count keeps the default labels and also leaves textSize unscaled.
            String[] mWeeks=weekArray.split("\\.");
            if(mWeeks.length==7){
                System.arraycopy(mWeeks,0,weekDayNames,0,7);
                textSize=(int)(textSize*this.context.getResources().getDisplayMetrics().scaledDensity);
            }
        }else{
            textSize=(int)(textSize*this.context.getResources().getDisplayMetrics().scaledDensity);
        }
        paint = new Paint();
        paint.setColor(AppConfig.themeMode == 1 ? Color.WHITE : textColor);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Under EXACTLY or UNSPECIFIED, the size from the spec is kept as it is.
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int mHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST) {
            // Multiplies by the density factor, so on a 480 dpi screen (density 3.0) this is 105
            // px.
            mHeight = (int) (35 * this.context.getResources().getDisplayMetrics().density);
        }
        if (widthMode == MeasureSpec.AT_MOST) {
            mWidth = (int) (300 * this.context.getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = this.getWidth();
        int viewHeight = this.getHeight();
        // Integer division can leave up to 6 px unused at the right edge.
        int itemWidth = viewWidth / 7;
        for (int i = 0; i < weekDayNames.length; i++) {
            String text = weekDayNames[i];
            // Centers each label in its column: a 700 px view gives 100 px columns, so a 36 px
            // label in column 2 starts at 200 + 32 = 232.
            int offsetX = itemWidth * i + (itemWidth - (int) paint.measureText(text)) / 2;
            // Ascent is negative, so subtracting half of ascent plus descent puts the text's
            // vertical center on the view's middle. For example, height 105, ascent -34 and
            // descent 9 give 52 + 12.5, which truncates to 64.
            int baseline = (int) ((viewHeight / 2) - (paint.ascent() + paint.descent()) / 2f);
            canvas.drawText(text, offsetX, baseline, paint);
        }
    }

}
