/*
 * Holds empty start and end hooks that subclasses override as needed; events reach them through
 * AnimationCallbackAdapter.
 */
package app.animation;

import android.graphics.drawable.Drawable;

public abstract class DrawableCallback {
    public AnimationCallbackAdapter callback;

    public void onStart(Drawable drawable) {
    }

    public void onEnd(Drawable drawable) {
    }
}
