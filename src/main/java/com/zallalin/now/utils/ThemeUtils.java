package com.zallalin.now.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;

import com.zallalin.now.utils.edit.MarkdownClickHandler;

import app.base.BaseActivity;
import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import zenvoVan.MarkdownUtils;

/**
 * The V2 editor's look: its page background (a built-in picture or the user's own) and its
 * Markdown renderer.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /**
     * The built-in picture resId as root's background. The pictures are drawn for portrait, so in
     * landscape the middle part the screen's shape fits is taken instead of stretching them.
     */
    public static void setBackground(Activity activity, boolean landscape, int resId, View root) {
        if (!landscape) {
            root.setBackgroundResource(resId);
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resId);
        if (bitmap == null) {
            root.setBackgroundResource(resId);
        } else {
            setBackgroundBitmap(activity, true, bitmap, root);
        }
    }

    /** The user's picture as root's background (in landscape: its middle part, see setBackground). */
    public static void setBackgroundBitmap(Activity activity, boolean landscape, Bitmap bitmap, View root) {
        Bitmap shown = landscape ? cropToScreen(activity, bitmap) : bitmap;
        root.setBackground(new BitmapDrawable(activity.getResources(), shown));
    }

    /** The largest middle part of bitmap with the screen's width-to-height ratio. */
    private static Bitmap cropToScreen(Activity activity, Bitmap bitmap) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        if (metrics.widthPixels <= 0 || metrics.heightPixels <= 0) {
            return bitmap;
        }
        float screenRatio = (float) metrics.widthPixels / metrics.heightPixels;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if ((float) width / height > screenRatio) {
            int cropWidth = Math.max(1, Math.round(height * screenRatio));
            return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, 0, cropWidth, height);
        }
        int cropHeight = Math.max(1, Math.round(width / screenRatio));
        return Bitmap.createBitmap(bitmap, 0, (height - cropHeight) / 2, width, cropHeight);
    }

    /**
     * The editor's Markdown renderer (the app's, with links coloured for theme; dark themes 1, 3
     * and 5 white), with taps on links going to clickHandler when one is given.
     */
    public static Markwon createMarkwon(Activity activity, int theme, boolean editor, MarkdownClickHandler clickHandler) {
        Markwon base = activity instanceof BaseActivity && editor
                ? MarkdownUtils.createEditorRenderer((BaseActivity) activity, theme, true, null)
                : MarkdownUtils.createDetailRenderer(theme, activity, false, false);
        if (clickHandler == null) {
            return base;
        }
        return Markwon.builderNoCore(activity)
                .usePlugins(base.getPlugins())
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureConfiguration(@NonNull MarkwonConfiguration.Builder builder) {
                        builder.linkResolver(clickHandler);
                    }
                })
                .build();
    }
}
