package app.common;

import android.graphics.drawable.Drawable;
import android.view.View;

import target.ResourceTarget;

/** Shows a loaded drawable as the background of a view. */
public final class DrawableViewTarget extends ResourceTarget<Drawable> {
    /**
     * The background is set on this view.
     */
    public final View view;

    public DrawableViewTarget(View view) {
        super();
        this.view = view;
    }

    @Override
    public final void onCleared(Drawable placeholder) {
    }

    @Override
    public final void setResource(Object resource) {
        Drawable drawable = (Drawable) resource;
        this.view.setBackground(drawable);
    }
}
