/*
 * Both methods shrink the text to three quarters of its size and raise the baseline by half the
 * reduced font's ascent. Measuring and drawing apply the same change, so layout and painting
 * agree.
 */
package LIIL;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class SuperscriptSpan extends MetricAffectingSpan {
    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
        // ascent() is negative and is read after the size change. For example, an ascent of -14
        // lowers the shift by 7, which moves the glyphs up.
        textPaint.baselineShift += (int) (textPaint.ascent() / 2.0f);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
        textPaint.baselineShift += (int) (textPaint.ascent() / 2.0f);
    }
}
