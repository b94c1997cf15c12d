/*
 * Handles the crop view's fade-in. When the animation starts it shows the activity's UCropView and
 * has the image wrap the crop bounds. End and repeat events do nothing.
 */
package com.zallalin.now.library.crop;

import android.view.View;
import android.view.animation.Animation;

public final class FadeInAnimationListener implements Animation.AnimationListener {
    public final CropActivity activity;

    public FadeInAnimationListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        // Visibility is set at the start, not the end, so the fade-in can be seen. Both getters
        // throw if the activity's setupView has not run.
        activity.getUCropView().setVisibility(View.VISIBLE);
        activity.getCropImageView().setImageToWrapCropBounds(true);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
