/*
 * Forwards the platform Animatable2 start and end events for a drawable to the matching onStart or
 * onEnd method of the owning DrawableCallback.
 */
package app.animation;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {
    public final DrawableCallback owner;

    public AnimationCallbackAdapter(DrawableCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        owner.onEnd(drawable);
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        owner.onStart(drawable);
    }
}
