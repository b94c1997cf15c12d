/*
 * Stateless static helpers over views: several names forward to one method each (findChildView,
 * setDrawable, setOnClickListener, setDarkMode), and the list helpers skip null entries but need a
 * non-null list.
 */
package views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Small view helpers: finding a child by id, marking a choice with an end icon, showing or hiding
 * a group of views, and the dark rendering of web pages.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The view with this id inside root (root itself included), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildView(View root, int id) {
        // The cast is unchecked, so a view of another type fails with ClassCastException where the
        // caller assigns it.
        return root == null ? null : (T) root.findViewById(id);
    }

    public static <T extends View> T findChildViewById(View root, int id) {
        return findChildView(root, id);
    }

    /** The screen's {width, height} in pixels. */
    public static int[] getScreenSize(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Read from the resources' display metrics, so both values follow the current orientation.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Puts the drawable res, sizeDp square, at the end of the text. */
    public static void setDrawable(TextView textView, int res, int sizeDp) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), res);
        if (drawable != null) {
            // Converts dp to pixels and truncates: at density 2.75, 24 dp gives 66 px and 18 dp
            // gives 49 (49.5 cut down).
            int size = (int) (sizeDp * textView.getResources().getDisplayMetrics().density);
            // Bounds must be set because setCompoundDrawablesRelative draws the drawable at its
            // own bounds.
            drawable.setBounds(0, 0, size, size);
        }
        // The end slot is on the right in left-to-right layouts and on the left in right-to-left
        // ones; the other slots are cleared, and a missing drawable leaves the text with no icon.
        textView.setCompoundDrawablesRelative(null, null, drawable, null);
    }

    /** Same as {@link #setDrawable}: an icon of sizeDp at the end of the text. */
    public static void setIcon(TextView textView, int res, int sizeDp) {
        setDrawable(textView, res, sizeDp);
    }

    /** Removes the icons of all these texts (the ones that are not chosen). */
    public static void resetStates(List<? extends TextView> textViews) {
        for (TextView textView : textViews) {
            if (textView != null) textView.setCompoundDrawablesRelative(null, null, null, null);
        }
    }

    public static void setVisibility(int visibility, List<? extends View> views) {
        for (View view : views) {
            if (view != null) view.setVisibility(visibility);
        }
    }

    public static void setOnClickListener(List<? extends View> views, View.OnClickListener listener) {
        for (View view : views) {
            if (view != null) view.setOnClickListener(listener);
        }
    }

    public static void setOnClickListeners(List<? extends View> views, View.OnClickListener listener) {
        setOnClickListener(views, listener);
    }

    /** Lets the web view darken its page (dark true) or show it as it is. */
    @SuppressWarnings("deprecation")
    public static void setDarkMode(WebView webView, boolean dark) {
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        // From API 33 the engine may darken the page; APIs 29 to 32 switch force dark on or off;
        // below 29 the settings are left as they are.
        if (Build.VERSION.SDK_INT >= 33) {
            settings.setAlgorithmicDarkeningAllowed(dark);
        } else if (Build.VERSION.SDK_INT >= 29) {
            settings.setForceDark(dark ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
        }
    }

    public static void setNightMode(WebView webView, boolean dark) {
        setDarkMode(webView, dark);
    }

    public static void applyDarkMode(WebView webView, boolean dark) {
        setDarkMode(webView, dark);
    }
}
