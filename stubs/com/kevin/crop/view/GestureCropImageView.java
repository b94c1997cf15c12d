/*
 * Stand-in for the image-crop library (a uCrop fork, package com.kevin.crop) that no registry serves.
 * Crops the loaded picture to the target aspect ratio around its centre, within the maximum result size.
 */
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

public class GestureCropImageView extends TransformImageView {
    private boolean scaleEnabled;
    private boolean rotateEnabled;
    private float targetAspectRatio;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    /** 0 keeps the picture's own ratio. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setMaxResultImageSizeX(int size) {
        maxResultImageSizeX = size;
    }

    public void setMaxResultImageSizeY(int size) {
        maxResultImageSizeY = size;
    }

    /** The picture fills the crop bounds (centre crop), which is how it is shown already. */
    public void setImageToWrapCropBounds(boolean animate) {
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** The largest centred part of the picture with the target ratio, scaled down to the maximum size. */
    public Bitmap cropImage() {
        if (bitmap == null) {
            throw new IllegalStateException("No image loaded");
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (targetAspectRatio > 0f) {
            if (w > h * targetAspectRatio) {
                w = Math.round(h * targetAspectRatio);
            } else {
                h = Math.round(w / targetAspectRatio);
            }
        }
        Bitmap result = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, Math.max(1, w), Math.max(1, h));
        float scale = 1f;
        if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0) {
            scale = Math.min(1f, Math.min((float) maxResultImageSizeX / result.getWidth(), (float) maxResultImageSizeY / result.getHeight()));
        }
        return scale < 1f ? Bitmap.createScaledBitmap(result, Math.max(1, Math.round(result.getWidth() * scale)), Math.max(1, Math.round(result.getHeight() * scale)), true) : result;
    }
}
