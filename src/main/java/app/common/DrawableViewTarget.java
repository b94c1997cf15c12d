/*
 * Glide target that puts a loaded drawable on any view's background rather than into an ImageView.
 */
package app.common;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Shows a loaded drawable as the background of a view. */
public final class DrawableViewTarget extends CustomTarget<Drawable> {
    public final View view;

    public DrawableViewTarget(View view) {
        super();
        this.view = view;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Drawable drawable = (Drawable) resource;
        this.view.setBackground(drawable);
    }
}
