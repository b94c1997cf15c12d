/*
 * Sets a text view's line height from its text appearance when the theme flag
 * textAppearanceLineHeightEnabled resolves true, which is the default. In the constructor, the
 * appearance is consulted only when indices 1 and 2 of TEXT_VIEW_ATTRS yield no dimension. Any
 * later setTextAppearance call applies the new appearance's line height. resolveDimension reads
 * dimensions from a typed array and follows theme attribute references.
 */
package widget.lineheight;

import util.ToastUtils;

import theme.ThemeOverlays;

import flags.FeatureFlags;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.zallalin.now.R;

/**
 * Text view that applies the line height from its text appearance
 * when the theme enables it.
 */
public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attrs) {
        // The context is wrapped before the base constructor runs, and getContext then returns the
        // wrapped context, so attributes resolve against it.
        super(ThemeOverlays.wrap(context, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);
        Context themedContext = getContext();

        if (FeatureFlags.resolveBoolean(themedContext, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = themedContext.getTheme();
            int[] textViewStyleAttrs = ToastUtils.TEXT_VIEW_ATTRS;

            TypedArray typedArray = theme.obtainStyledAttributes(attrs, textViewStyleAttrs, android.R.attr.textViewStyle, 0);
            // A result of -1 means neither index held a usable dimension.
            int lineHeight = resolveDimension(themedContext, typedArray, 1, 2);
            typedArray.recycle();

            boolean lineHeightAvailable = lineHeight != -1;
            if (lineHeightAvailable == false) {
                // The first array was already recycled, so it is obtained again to read the text
                // appearance id at index 0.
                typedArray = theme.obtainStyledAttributes(attrs, textViewStyleAttrs, android.R.attr.textViewStyle, 0);

                int textAppearance = typedArray.getResourceId(0, -1);
                typedArray.recycle();
                if (textAppearance != -1) {
                    applyLineHeight(textAppearance, theme);
                }
            }
        }
    }

    public static int resolveDimension(Context context, TypedArray typedArray, int... attrs) {
        int result = -1;
        // The loop stops at the first non-negative result, so earlier indices win: if index 1
        // gives 20 px, index 2 is never read.
        for (int i = 0; i < attrs.length && result < 0; i++) {
            int attr = attrs[i];
            TypedValue tv = new TypedValue();
            // An attribute reference is resolved against the theme
            if (typedArray.getValue(attr, tv) && tv.type == 2) {
                // tv.data holds the referenced attribute id; if the theme has no dimension for it,
                // the result is -1 and the loop tries the next index.
                TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[] { tv.data });
                result = themeArray.getDimensionPixelSize(0, -1);
                themeArray.recycle();
            } else {
                result = typedArray.getDimensionPixelSize(attr, -1);
            }
        }
        return result;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        // The base call applies the appearance first, and then its line height is set on top.
        super.setTextAppearance(context, resId);
        if (FeatureFlags.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            applyLineHeight(resId, context.getTheme());
        }
    }

    public final void applyLineHeight(int resId, Resources.Theme theme) {
        TypedArray typedArray = theme.obtainStyledAttributes(resId, ToastUtils.TEXT_APPEARANCE_ATTRS);
        int lineHeight = resolveDimension(getContext(), typedArray, 1, 2);
        typedArray.recycle();
        // Negative results, including the -1 for not found, leave the current line height
        // unchanged.
        if (lineHeight >= 0) {
            setLineHeight((int)lineHeight);
        }
    }
}
