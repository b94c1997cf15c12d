/*
 * Provides shared behavior for a pull-to-refresh header with a title, an arrow image and a
 * progress image. onInitialized stores the layout kernel and asks it to paint the background in
 * primaryColor; setPrimaryColors reuses that kernel and pushes the accent color to the text and
 * both drawables. onStartAnimator, also reached through onReleased, shows and spins the progress
 * image, and onFinish stops and hides it. onMeasure settles paddings on first measure and records
 * the tallest child to center content when the height is fixed.
 */
package app.refresh.header;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.refresh.api.RefreshContext;
import app.refresh.api.RefreshKernel;
import app.scroll.ViscousFluidInterpolator;
import app.strategy.BufferMode;

import drawable.BasePaintDrawable;
import drawable.SpinnerDrawable;
import refreshcomponent.RefreshComponentView;

public abstract class BaseRefreshHeader<T extends BaseRefreshHeader<?>> extends RefreshComponentView {
    public ArrowDrawable arrowDrawable;
    public ImageView arrowView;
    public RefreshContext refreshKernel;
    /**
     * Guards setPrimaryColors against re-entry while the kernel redraws the background.
     */
    public boolean inColorCallback;

    public SpinnerDrawable progressDrawable;
    public ImageView progressView;
    public TextView titleText;
    /**
     * Set by setAccentColor; while true, setPrimaryColors leaves the accent color alone.
     */
    public boolean textColorLocked;

    public int finishDuration = 500;
    public int paddingTop = 20;
    public int paddingBottom = 20;
    /**
     * Tallest child height, 0 until the first measure pass completes; while 0 it also triggers the
     * one-time padding setup in onMeasure.
     */
    public int contentHeight = 0;
    public int primaryColor;

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            // A bitmap background is kept as is, so only the accent part of the colors applies
            // then.
            if (!(getBackground() instanceof BitmapDrawable) && !this.inColorCallback) {
                int color = colors[0];
                this.inColorCallback = true;
                this.primaryColor = color;
                RefreshContext kernel = this.refreshKernel;
                if (kernel != null) {
                    ((SmartRefreshLayout.RefreshKernelImpl) kernel).requestDrawBackgroundFor(this, color);
                }
                this.inColorCallback = false;
            }
            if (!this.textColorLocked) {
                if (colors.length > 1) {
                    setAccentColor(colors[1]);
                }
                // setAccentColor has just set the lock, and clearing it here lets later calls
                // recolor again.
                this.textColorLocked = false;
            }
        }
    }

    public void setAccentColor(int color) {
        this.textColorLocked = true;
        this.titleText.setTextColor(color);
        BasePaintDrawable arrow = this.arrowDrawable;
        if (arrow != null) {
            arrow.paint.setColor(color);
            this.arrowView.invalidateDrawable(this.arrowDrawable);
        }
        BasePaintDrawable progress = this.progressDrawable;
        if (progress != null) {
            progress.paint.setColor(color);
            this.progressView.invalidateDrawable(this.progressDrawable);
        }
    }

    public BaseRefreshHeader(Context context) {
        super(context, null);
        this.bufferMode = BufferMode.DEFAULT;
    }

    @Override
    public final void onInitialized(RefreshContext kernel, int i, int i2) {
        this.refreshKernel = kernel;
        int color = this.primaryColor;
        ((SmartRefreshLayout.RefreshKernelImpl) kernel).requestDrawBackgroundFor(this, color);
    }

    @Override
    public int onFinish(RefreshKernel kernel, boolean success) {
        ImageView view = this.progressView;
        Drawable drawable = view.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        } else {
            view.animate().rotation(0.0f).setDuration(0L);
        }
        // 8 is View.GONE; finishDuration, 500 by default, is handed back to the layout.
        view.setVisibility(8);
        return this.finishDuration;
    }

    @Override
    public final void onStartAnimator(RefreshKernel kernel, int i, int i2) {
        ImageView view = this.progressView;
        // 0 is View.VISIBLE, so a call while the spinner already shows does not restart it.
        if (view.getVisibility() != 0) {
            view.setVisibility(0);
            Drawable drawable = this.progressView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            } else {
                // A drawable that is not animatable is turned by the view instead: 36000 degrees
                // over 100000 ms is 100 turns, one per second.
                view.animate().rotation(36000.0f).setDuration(100000L);
            }
        }
    }

    @Override
    public final void onReleased(RefreshKernel kernel, int i, int i2) {
        onStartAnimator(kernel, i, i2);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        View view = this.arrowView;
        View view2 = this.progressView;
        // Pending view animations and a running animatable drawable are stopped so nothing keeps
        // animating after the header leaves the window.
        view.animate().cancel();
        view2.animate().cancel();
        Drawable drawable = this.progressView.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        if (this.contentHeight == 0) {
            this.paddingTop = getPaddingTop();
            this.paddingBottom = getPaddingBottom();
            // A missing top or bottom padding becomes 20dp, while existing values and the left and
            // right paddings stay.
            if (this.paddingTop == 0 || this.paddingBottom == 0) {
                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();
                this.paddingTop = this.paddingTop == 0 ? ViscousFluidInterpolator.dpToPx(20.0f) : this.paddingTop;
                this.paddingBottom = this.paddingBottom == 0 ? ViscousFluidInterpolator.dpToPx(20.0f) : this.paddingBottom;
                setPadding(paddingLeft, this.paddingTop, paddingRight, this.paddingBottom);
            }
            setClipToPadding(false);
        }
        // 1073741824 is MeasureSpec.EXACTLY. With a fixed height below contentHeight, equal
        // negative paddings center the content, e.g. size 80 and contentHeight 100 give -10 top
        // and bottom; otherwise paddings are zeroed, and any other mode restores the stored
        // paddings.
        if (View.MeasureSpec.getMode(i2) == 1073741824) {
            int size = View.MeasureSpec.getSize(i2);
            int i3 = this.contentHeight;
            if (size < i3) {
                int i4 = (size - i3) / 2;
                setPadding(getPaddingLeft(), i4, getPaddingRight(), i4);
            } else {
                setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
            }
        } else {
            setPadding(getPaddingLeft(), this.paddingTop, getPaddingRight(), this.paddingBottom);
        }
        super.onMeasure(i, i2);
        // Remembers the tallest child height once it is known.
        if (this.contentHeight == 0) {
            for (int i5 = 0; i5 < getChildCount(); i5++) {
                int measuredHeight = getChildAt(i5).getMeasuredHeight();
                if (this.contentHeight < measuredHeight) {
                    this.contentHeight = measuredHeight;
                }
            }
        }
    }
}
