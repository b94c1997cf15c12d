/*
 * Stand-in for the image-crop library (a uCrop fork, package com.kevin.crop) that no registry serves.
 * Only the members the crop screen (com.zallalin.now.library.crop.CropActivity) calls: an ImageView
 * that loads a picture from a Uri and reports the load to a listener.
 */
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class TransformImageView extends ImageView {

    /** Told when the picture is rotated, scaled, loaded, or could not be loaded. */
    public interface TransformImageListener {
        void onRotate(float angle);

        void onScale(float scale);

        void onLoadFailure(Exception e);

        void onLoadComplete();
    }

    protected Bitmap bitmap;
    protected TransformImageListener transformImageListener;

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        transformImageListener = listener;
    }

    /** Decodes the picture the Uri names and shows it; the listener hears of success or failure. */
    public void setImageUri(Uri uri) throws Exception {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            bitmap = null;
        }
        if (bitmap == null) {
            if (transformImageListener != null) {
                transformImageListener.onLoadFailure(new IllegalArgumentException("Cannot decode " + uri));
            }
            return;
        }
        setImageBitmap(bitmap);
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }
}
