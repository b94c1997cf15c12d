/*
 * Builds a vertical color picker from a color wheel and optional brightness and alpha sliders. The
 * sliders are chained: brightness follows the wheel, and alpha follows brightness when it exists,
 * else the wheel. Outside listeners are kept in one list and attached only to the last view in
 * that chain, activeView, which also answers getColor. Adding or removing a slider ends in
 * rebindActiveView, which moves the listeners and gives the touch-up-only flag to the new last
 * view alone. onMeasure narrows the width so the wheel stays square above the stacked sliders.
 */
package com.zallalin.now.weight.colorpicker;

import attrs.PickerAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import picker.AlphaSlider;
import picker.BrightnessSlider;
import com.zallalin.now.weight.colorpicker.ColorListener;
import picker.ColorSlider;
import picker.ColorSource;
import picker.ColorWheel;

import java.util.ArrayList;
import java.util.Iterator;

public class ColorPickerView extends LinearLayout implements ColorSource {
    public final int sliderSize;
    public final int sliderSpacing;
    public final ColorWheel colorWheel;
    public BrightnessSlider brightnessSlider;
    public AlphaSlider alphaSlider;
    public View activeView;
    public boolean onlyUpdateOnTouchEventUp;
    /**
     * Holds outside listeners so they can be moved when the active view changes; the sliders' own
     * chain listeners are not stored here.
     */
    public final ArrayList listeners = new ArrayList();

    /**
     * Needs activeView to be set, which the constructor does through setEnabledBrightness and
     * rebindActiveView.
     */
    @Override
    public final void addColorListener(ColorListener listener) {
        ((ColorSource) this.activeView).addColorListener(listener);
        this.listeners.add(listener);
    }

    @Override
    public int getColor() {
        return ((ColorSource) this.activeView).getColor();
    }

    @Override
    public final void removeColorListener(ColorListener listener) {
        ((ColorSource) this.activeView).removeColorListener(listener);
        this.listeners.remove(listener);
    }


    public void setEnabledAlpha(boolean enabled) {
        if (enabled) {
            if (this.alphaSlider == null) {
                this.alphaSlider = new AlphaSlider(this.getContext());
                // -2 is WRAP_CONTENT; the alpha slider is appended last with sliderSpacing above
                // it.
                LayoutParams sliderParams = new LayoutParams(-2, this.sliderSize);
                sliderParams.topMargin = this.sliderSpacing;
                this.addView(this.alphaSlider, sliderParams);
            }

            // The alpha slider reads brightness output when a brightness slider exists, otherwise
            // the wheel directly.
            ColorSource src = (this.brightnessSlider != null ? (ColorSource) this.brightnessSlider : (ColorSource) this.colorWheel);
            AlphaSlider slider = this.alphaSlider;

            // Detaching from the previous source first lets this run again to move the slider
            // without leaving it listening to the old source.
            if (slider.boundSource != null) {
                slider.boundSource.removeColorListener(slider.colorListener);
            }

            if (src != null) {
                src.addColorListener(slider.colorListener);

                int color = src.getColor();
                slider.updateColor(color, true, true);
            }

            slider.boundSource = src;
        } else if (this.alphaSlider != null) {
            ColorSlider alphaSlider = this.alphaSlider;

            ColorSource source = alphaSlider.boundSource;
            if (source != null) {
                source.removeColorListener(alphaSlider.colorListener);
                alphaSlider.boundSource = null;
            }
            this.removeView((View) this.alphaSlider);

            this.alphaSlider = null;
        }

        this.rebindActiveView();
    }

    public void setEnabledBrightness(boolean enabled) {
        if (enabled) {
            if (this.brightnessSlider == null) {
                this.brightnessSlider = new BrightnessSlider(this.getContext());
                LayoutParams params = new LayoutParams(-2, this.sliderSize);
                // Index 1 places the slider right after the wheel at index 0, ahead of any alpha
                // slider.
                this.addView(this.brightnessSlider, 1, params);
            }

            BrightnessSlider slider = this.brightnessSlider;

            if (this.colorWheel != null) {
                this.colorWheel.addColorListener(slider.colorListener);
                slider.updateColor(this.colorWheel.getColor(), true, true);
            }

            slider.boundSource = this.colorWheel;
        } else if (this.brightnessSlider != null) {
            BrightnessSlider brightnessSlider = this.brightnessSlider;

            ColorSource source = brightnessSlider.boundSource;
            if (source != null) {
                source.removeColorListener(brightnessSlider.colorListener);
                brightnessSlider.boundSource = null;
            }

            this.removeView((View) this.brightnessSlider);
            this.brightnessSlider = null;
        }

        this.rebindActiveView();
        // Alpha's source depends on whether brightness exists, so re-enabling it rebinds it to the
        // current chain.
        if (this.alphaSlider != null) {
            this.setEnabledAlpha(true);
        }

    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // 1 is VERTICAL: wheel on top, sliders below.
        this.setOrientation(1);
        TypedArray attributes = context.obtainStyledAttributes(attrs, PickerAttrs.colorPickerView);
        // Attribute indexes 0, 1 and 2 default to alpha off, brightness on and touch-up-only off.
        // The flag is read before slider setup because each setEnabled call ends in
        // rebindActiveView, which applies it.
        boolean enableAlpha = attributes.getBoolean(0, false);
        boolean enableBrightness = attributes.getBoolean(1, true);
        this.onlyUpdateOnTouchEventUp = attributes.getBoolean(2, false);
        attributes.recycle();
        this.colorWheel = new ColorWheel(context);
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // 8 dp padding, spacing twice that and 24 dp sliders: 16, 32 and 48 px at density 2.
        int padding = (int) (8.0f * metrics.density);
        this.sliderSpacing = padding * 2;
        this.sliderSize = (int) (24.0f * metrics.density);
        this.addView((View) this.colorWheel, new LayoutParams(-2, -2));
        this.setEnabledBrightness(enableBrightness);
        this.setEnabledAlpha(enableAlpha);
        this.setPadding(padding, padding, padding, padding);
    }

    public void setInitialColor(int color) {
        this.colorWheel.setColor(color, true);
    }


    public void setOnlyUpdateOnTouchEventUp(boolean enabled) {
        this.onlyUpdateOnTouchEventUp = enabled;
        this.rebindActiveView();
    }

    // Moves the registered listeners to the last view in the chain (wheel, brightness, alpha)
    public final void rebindActiveView() {
        // Skipped on the first call from the constructor, when no view is active yet.
        if (this.activeView != null) {
            Iterator iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                ColorListener next = (ColorListener) iterator.next();
                ((ColorSource) this.activeView).removeColorListener(next);
            }
        }

        // All flags are cleared first so only the new active view keeps onlyUpdateOnTouchEventUp.
        this.colorWheel.setOnlyUpdateOnTouchEventUp(false);
        BrightnessSlider brightness = this.brightnessSlider;
        if (brightness != null) {
            brightness.setOnlyUpdateOnTouchEventUp(false);
        }

        AlphaSlider alpha = this.alphaSlider;
        if (alpha != null) {
            alpha.setOnlyUpdateOnTouchEventUp(false);
        }

        if (this.brightnessSlider == null && this.alphaSlider == null) {
            this.activeView = (View) this.colorWheel;
            this.colorWheel.setOnlyUpdateOnTouchEventUp(this.onlyUpdateOnTouchEventUp);
        } else if (this.alphaSlider != null) {
            this.activeView = (View) this.alphaSlider;
            this.alphaSlider.setOnlyUpdateOnTouchEventUp(this.onlyUpdateOnTouchEventUp);
        } else {
            this.activeView = (View) this.brightnessSlider;
            this.brightnessSlider.setOnlyUpdateOnTouchEventUp(this.onlyUpdateOnTouchEventUp);
        }
        if (this.listeners != null) {
            Iterator iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                ColorListener next = (ColorListener) iterator.next();
                ((ColorSource) this.activeView).addColorListener(next);
                int color = ((ColorSource) this.activeView).getColor();
                // Each listener gets the current color at once after the switch.
                next.onColor(color, false, true);
            }
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int proposedWidth = MeasureSpec.getSize(widthMeasureSpec);
        int proposedHeight = MeasureSpec.getSize(heightMeasureSpec);
        int usedHeight = this.getPaddingTop() + this.getPaddingBottom();
        int availableHeight = proposedHeight - usedHeight;
        int usedWidth = this.getPaddingLeft() + this.getPaddingRight();
        // Width is derived from the height left after padding and sliders. Example: height 400, 16
        // px padding, one slider (32 + 48): availableHeight 368, availableWidth 368 + 32 - 80 =
        // 320.
        int availableWidth = availableHeight + usedWidth;

        if (this.brightnessSlider != null) {
            availableWidth -= this.sliderSpacing + this.sliderSize;
        }

        if (this.alphaSlider != null) {
            availableWidth -= this.sliderSpacing + this.sliderSize;
        }

        // With width 320, the wheel side is 288 and les is 32 + 288 + 80 = 400, so height is
        // rebuilt from the chosen side.
        int width = Math.min(proposedWidth, availableWidth);
        int size = width - usedWidth;
        int les = usedHeight + size;
        if (this.brightnessSlider != null) {

            les += this.sliderSpacing + this.sliderSize;
        }

        if (this.alphaSlider != null) {
            les += this.sliderSpacing + this.sliderSize;
        }

        // The parent's modes are kept; only the sizes change.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec(les, MeasureSpec.getMode(heightMeasureSpec)));
    }
}
