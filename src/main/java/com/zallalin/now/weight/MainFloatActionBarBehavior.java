/*
 * Slides a floating action button off the bottom when nested content scrolls one way, and slides
 * it back when it scrolls the other. The CoordinatorLayout first calls onStartNestedScroll, which
 * accepts only vertical scrolls, then passes each consumed vertical distance to onNestedScroll. A
 * positive distance starts the hide animation unless isHidden is set; a negative one starts the
 * show animation every time. Both animations share one interpolator.
 */
package com.zallalin.now.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.common.core.anim.HideAnimatorListener;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class MainFloatActionBarBehavior extends FloatingActionButton.Behavior {
    /**
     * One FastOutSlowInInterpolator instance is shared by every hide and show animation of every
     * instance.
     */
    public static final Interpolator interpolator = new FastOutSlowInInterpolator();
    /**
     * Read here to skip the hide animation; this class never sets it.
     */
    public boolean isHidden;
    /**
     * This constructor signature lets the behaviour be created from layout XML; the arguments are
     * unused.
     */
    public MainFloatActionBarBehavior(final Context context, final AttributeSet attributeSet) {
        super();
    }
    /**
     * Only 2, the vertical axis flag, is accepted, so a scroll on both axes (value 3) is refused.
     */
    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final FloatingActionButton floatingActionButton, final View directTargetChild, final View target, final int axes) {
        // react to vertical scrolling only
        return axes == 2;
    }
    @Override
    public void onNestedScroll(final CoordinatorLayout coordinatorLayout, final FloatingActionButton floatingActionButton, final View view, final int dxConsumed, final int y, final int dxUnconsumed, final int dyUnconsumed) {
        // Positive y means scrolling toward the end of the content, which hides the button.
        if (y > 0 && !this.isHidden) {
            final ViewPropertyAnimatorCompat animator = ViewCompat.animate(floatingActionButton);
            final int height = floatingActionButton.getHeight();
            int bottomMargin = 0;
            final ViewGroup.LayoutParams layoutParams = floatingActionButton.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                bottomMargin = ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin;
            }

            // Moves the button down by its height plus its bottom margin; a 56 px button with a 16
            // px margin moves 72 px.
            animator.translationY(height + bottomMargin);
            animator.setInterpolator(MainFloatActionBarBehavior.interpolator);
            // Requests a hardware layer for the animation.
            final View layerView = floatingActionButton;
            if (layerView != null) {
                layerView.animate().withLayer();
            }
            // The listener is given this behaviour and is attached only to the hide animation.
            final HideAnimatorListener listener = new HideAnimatorListener(this);
            final View listenerView = floatingActionButton;
            if (listenerView != null) {
                animator.setListener(listener);
            }
            animator.start();
            return;
        }
        if (y < 0) {
            final ViewPropertyAnimatorCompat showAnimator = ViewCompat.animate(floatingActionButton);
            // Returns the button to its laid-out position.
            showAnimator.translationY(0.0f);
            showAnimator.setInterpolator(MainFloatActionBarBehavior.interpolator);
            final View layerView = floatingActionButton;
            if (layerView != null) {
                layerView.animate().withLayer();
            }
            // Clears any listener left over from a hide animation so it does not run when the show
            // animation ends.
            showAnimator.setListener(null);
            showAnimator.start();
        }
    }
}
