/*
 * Gives a view the editor's page background and builds the editor's Markdown renderer.
 * setBackground and setBackgroundBitmap share cropToScreen, which in landscape cuts the picture's
 * centre to the screen's width-to-height ratio; in portrait the picture is used as it is.
 * createMarkwon hands off to MarkdownUtils when no click handler is given, and otherwise builds a
 * matching renderer itself so that link taps reach the handler. All methods are static.
 */
package com.zallalin.now.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import com.zallalin.now.R;
import com.zallalin.now.utils.edit.MarkdownClickHandler;

import app.base.BaseActivity;
import app.spans.BackgroundColorTagHandler;
import app.spans.ForegroundColorTagHandler;
import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.ext.tables.TablePlugin;
import io.noties.markwon.ext.tasklist.TaskListPlugin;
import io.noties.markwon.html.HtmlPlugin;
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
        // Cropping works on pixels, so in landscape the resource has to be decoded into a bitmap
        // first.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resId);
        // When decoding yields no bitmap, the resource is set uncropped, so root still gets a
        // background.
        if (bitmap == null) {
            root.setBackgroundResource(resId);
        } else {
            setBackgroundBitmap(activity, true, bitmap, root);
        }
    }

    /** The user's picture as root's background (in landscape: its middle part, see setBackground). */
    public static void setBackgroundBitmap(Activity activity, boolean landscape, Bitmap bitmap, View root) {
        // Only landscape can produce a new, cropped bitmap; portrait wraps the given bitmap
        // itself.
        Bitmap shown = landscape ? cropToScreen(activity, bitmap) : bitmap;
        root.setBackground(new BitmapDrawable(activity.getResources(), shown));
    }

    /** The largest middle part of bitmap with the screen's width-to-height ratio. */
    private static Bitmap cropToScreen(Activity activity, Bitmap bitmap) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Without positive screen sizes no ratio can be formed, so the picture is kept whole, and
        // the division below never divides by zero.
        if (metrics.widthPixels <= 0 || metrics.heightPixels <= 0) {
            return bitmap;
        }
        float screenRatio = (float) metrics.widthPixels / metrics.heightPixels;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Take a screen of 2000x1000 (ratio 2.0). A 3000x1000 picture (ratio 3.0) is wider, so
        // cropWidth = 2000 from column 500. A 1000x2000 picture (ratio 0.5) falls through, giving
        // cropHeight = round(1000 / 2.0) = 500 from row 750.
        if ((float) width / height > screenRatio) {
            // Math.max keeps the crop at least one pixel, since Bitmap.createBitmap rejects a zero
            // width or height.
            int cropWidth = Math.max(1, Math.round(height * screenRatio));
            return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, 0, cropWidth, height);
        }
        int cropHeight = Math.max(1, Math.round(width / screenRatio));
        return Bitmap.createBitmap(bitmap, 0, (height - cropHeight) / 2, width, cropHeight);
    }

    /**
     * The editor's Markdown renderer: the app's (MarkdownUtils: Markdown, HTML with the font and
     * bgfont colour tags, tables, task lists; editor links white for the dark themes 1, 3 and 5,
     * else the theme's link colour), with taps on links going to clickHandler when one is given.
     */
    public static Markwon createMarkwon(Activity activity, int theme, boolean editor, MarkdownClickHandler clickHandler) {
        // The editor colours need a BaseActivity, because MarkdownUtils.createEditorRenderer takes
        // one.
        boolean editorColours = editor && activity instanceof BaseActivity;
        if (clickHandler == null) {
            return editorColours
                    ? MarkdownUtils.createEditorRenderer((BaseActivity) activity, theme, true, null)
                    : MarkdownUtils.createDetailRenderer(theme, activity, false, false);
        }
        // MarkdownUtils builds its renderers privately (and a built renderer's plugins cannot be
        // built again), so the same plugins are put together here with the click handler.
        int linkColor;
        // Outside the editor colours, theme 2 gets the light grey text colour for links, and every
        // other theme gets black.
        if (!editorColours) {
            linkColor = theme == 2 ? activity.getResources().getColor(R.color.text_lightgrey) : Color.BLACK;
        } else if (theme == 1 || theme == 3 || theme == 5) {
            linkColor = Color.WHITE;
        } else {
            // The link colour is resolved from the activity's theme; resolving references makes
            // value.data hold the final colour.
            TypedValue value = new TypedValue();
            activity.getTheme().resolveAttribute(android.R.attr.textColorLink, value, true);
            linkColor = value.data;
        }
        // The anonymous plugin captures linkColor and clickHandler, so each renderer built here
        // keeps this call's values.
        return Markwon.builder(activity)
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureTheme(@NonNull MarkwonTheme.Builder builder) {
                        builder.linkColor(linkColor);
                    }

                    @Override
                    public void configureConfiguration(@NonNull MarkwonConfiguration.Builder builder) {
                        // Setting clickHandler as the link resolver replaces Markwon's default
                        // handling of link taps.
                        builder.linkResolver(clickHandler);
                    }
                })
                .usePlugin(HtmlPlugin.create(plugin -> plugin.addHandler(new BackgroundColorTagHandler())
                        .addHandler(new ForegroundColorTagHandler())))
                .usePlugin(TablePlugin.create(activity))
                .usePlugin(TaskListPlugin.create(activity))
                .build();
    }
}
