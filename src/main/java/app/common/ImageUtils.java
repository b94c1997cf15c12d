/*
 * Image helpers built on Glide and BitmapFactory: loading a link into an ImageView with crop and
 * rounded corners, decoding a content Uri at a reduced size, JPEG compression under a size cap,
 * and saving a bitmap to a file. saveBitmap runs compressJpeg and then the file helpers, and
 * reports success only through the callback.
 */
package app.common;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import application.BaseApplication;

import callback.Callback2;

import views.ViewUtils;

import kotlin.jvm.internal.Intrinsics;
import hashing.FileUtils;

public final class ImageUtils {

    /**
     * 80 density-independent pixels converted to pixels once at class load, which needs
     * BaseApplication's instance to exist by then.
     */
    public static final int thumbSize = (int) (80 * BaseApplication.Companion.getInstance().getResources().getDisplayMetrics().density);
    /**
     * Shared transformation applied in order: crop to fill the target, then round the corners with
     * a 20 pixel radius.
     */
    public static final MultiTransformation<Bitmap> memoryCache = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20));

    public static final class ImageOps {

        public static void loadImage(Activity activity, String link, ImageView image) {
            Intrinsics.checkNotNullParameter(activity, "context");
            // Links that do not start with http but contain imgs/ are taken as relative to the
            // app's root path, so imgs/a.jpg becomes Root_Path followed by imgs/a.jpg; other links
            // pass unchanged.
            if (!StringsKt.startsWith(link, "http", false) && StringsKt.contains(link, "imgs/", false)) {
                link = BaseApplication.Root_Path + link;
            }
            // drawable request for the link, transformed and sized to the view
            // The view's current size is used; before layout this may be 0.
            Glide.with(activity).load(link).transform(ImageUtils.memoryCache).override(image.getWidth(), image.getHeight()).into(image);
        }

        /** Decodes the image, downsampled so that it roughly fits the screen. */
        public static Bitmap decodeSampledBitmap(Activity activity, Uri uri) {
            Bitmap decodeStream;
            int screenWidth;
            Intrinsics.checkNotNullParameter(activity, "ac");
            try {
                InputStream openInputStream = activity.getContentResolver().openInputStream(uri);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the dimensions into options, allocating no pixels.
                options.inJustDecodeBounds = true;
                options.inDither = true;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                BitmapFactory.decodeStream(openInputStream, null, options);
                if (openInputStream != null) {
                    openInputStream.close();
                }
                int i = options.outWidth;
                int i2 = options.outHeight;
                // A dimension of -1 means the stream could not be decoded as an image.
                if (i == -1 || i2 == -1) {
                    return null;
                }
                // Index 0 is used as the screen width and index 1 as the height.
                int[] screenSize = ViewUtils.getScreenSize(activity);
                int i3 = screenSize[1];
                int i4 = screenSize[0];
                // The sample size is the image's longer side divided by the matching screen side;
                // a 4000x3000 image on a 1080-wide screen gives 4000/1080 = 3, which BitmapFactory
                // rounds down to a power of two, decoding at half size. Images that fit use 1.
                if (i > i2 && i > i4) {
                    screenWidth = i / i4;
                } else if (i <= i2 && i2 > i3) {
                    screenWidth = i2 / i3;
                } else {
                    screenWidth = 1;
                }
                if (screenWidth <= 0) {
                    screenWidth = 1;
                }
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inSampleSize = screenWidth;
                options2.inDither = true;
                options2.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // The stream is opened again because the first decode consumed it.
                InputStream openInputStream2 = activity.getContentResolver().openInputStream(uri);
                Bitmap decodeStream2 = BitmapFactory.decodeStream(openInputStream2, null, options2);
                if (openInputStream2 != null) {
                    openInputStream2.close();
                }
                decodeStream = decodeStream2;
                return decodeStream;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /** Compresses to JPEG, lowering quality while the result exceeds 5 MB. */
        public static ByteArrayOutputStream compressJpeg(Bitmap bitmap) throws IOException {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            int i = 100;
            // Size is compared in whole kilobytes, so output up to 5120 KB passes; each retry
            // recompresses from the bitmap at quality i before lowering it by 10.
            while (byteArrayOutputStream.toByteArray().length / 1024 > 5120) {
                byteArrayOutputStream.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, i, byteArrayOutputStream);
                i -= 10;
            }
            byteArrayOutputStream.flush();
            // Closing a ByteArrayOutputStream has no effect, so the returned stream can still be
            // read.
            byteArrayOutputStream.close();
            return byteArrayOutputStream;
        }

        public static void saveBitmap(Bitmap bitmap, String toPath, Callback2 callback) {
            Intrinsics.checkNotNullParameter(toPath, "toPath");
            try {
                ByteArrayOutputStream compressJpeg = compressJpeg(bitmap);
                File file = new File(toPath);
                // The callback gets the File only when ensureFile and writeBytes both return true;
                // otherwise nothing is reported.
                if (FileUtils.Helper.ensureFile(file)) {
                    byte[] byteArray = compressJpeg.toByteArray();
                    Intrinsics.checkNotNullExpressionValue(byteArray, "out.toByteArray()");
                    if (FileUtils.Helper.writeBytes(file, byteArray)) {
                        callback.onResult(file);
                    }
                }
            } catch (Exception e) {
                // Errors are only logged, so a caller learns of failure only by the callback not
                // firing.
                e.printStackTrace();
            }
        }
    }
}
