/*
 * Animator listener that, once an animation ends, calls a method on the end layout of the given
 * AnimatedIconDelegate, passing false.
 */
package app.clicks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {

    public final AnimatedIconDelegate delegate;

    public AnimationEndListener(AnimatedIconDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.delegate.endLayout.I丨iL(false);
    }
}
