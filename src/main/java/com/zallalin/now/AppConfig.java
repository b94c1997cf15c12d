/*
 * Process-wide static state shared by the app's screens and services, which read and write the
 * public fields directly with no locking. Hand-overs work by one screen setting a group of fields
 * (share draft, pending editor note, float window flags) and a later one reading them, so the
 * reader depends on the writer having run first in the same process. The two float interfaces
 * start as no-op objects, so callers can use them before any service installs its own.
 * FloatCopyController.attach reads stored settings through AppSettings to paint a screen's skin
 * and report whether it is dark; Companion.register only forwards to it.
 */
package com.zallalin.now;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import java.io.InputStream;
import java.util.Locale;

import com.zallalin.now.bean.TypeBean;

import hashing.AppSettings;
import outline.StartEndCallback;

/**
 * The app's global state while it runs: theme and sort modes, the share-dialog draft, pending
 * editor data, float-copy window state. Values live in memory only; the persistent settings are
 * in {@link AppSettings}.
 */
public final class AppConfig {
    /**
     * The private constructor keeps outside code from creating instances of this static holder.
     */
    private AppConfig() {
    }

    // ---- theme / display (0 = day, 1 = custom, 2 = night where compared) ----
    public static int themeMode;
    public static int nightMode;
    public static int nightModeSetting;
    public static int THEME_MODE;
    public static int themeStyle;
    public static int themeIndex;
    public static int themeType;
    public static int cardTheme;
    public static int iconTheme;
    public static int darkState;
    public static int bgStyle;
    public static int colorMode;
    public static int viewMode;
    public static int editorMode;
    public static int detailMode;
    public static int application;
    public static int instance;
    public static int markdownThemeDefault;
    public static int markdownThemeDark;
    public static boolean followSystem;
    public static boolean followSystemTheme;
    public static boolean systemDarkMode;
    public static boolean systemDark;
    public static boolean isNight;
    public static boolean isNightMode;
    public static boolean defaultNightMode;
    public static boolean darkMode;
    public static boolean webMode;
    public static boolean webDarkMode;
    public static boolean customTheme;
    public static boolean fullMenu;
    public static boolean verticalMenu;

    // ---- lists and sorting ----
    public static int sortMode;
    public static int sortType;
    public static int searchMode;
    public static int timeField;
    public static int timeType;
    public static int dateSource;
    public static boolean sortAscending;
    public static boolean sortFlag;
    public static boolean useNewQuery;
    public static boolean needRefresh;
    public static boolean NEED_RELOAD;
    public static boolean selectType;
    /** The folder (type) the home page shows; typeId -1 until one is chosen. */
    public static TypeBean currentType = new TypeBean(-1, -1, 0, "", "", 0);

    // ---- share dialog draft ----
    public static boolean hasDraft;
    /**
     * Starts at -1, below any valid text offset, until a draft stores a cursor.
     */
    public static int draftCursor = -1;
    public static int draftFormat;
    public static String draftContent = "";
    public static String draftTitle = "";

    // ---- editor hand-over ----
    public static boolean transforming;
    public static boolean editorOpened;
    public static boolean editPending;
    public static boolean noteOpened;
    /**
     * Both ids start at -1 until an editor hand-over stores real ones.
     */
    public static int pendingId = -1;
    public static int pendingBookId = -1;
    public static String pendingTitle = "";
    public static String pendingContent = "";

    // ---- app state ----
    public static boolean isForeground;
    /**
     * Computed once when the class loads, from the default locale. Any language code starting with
     * "zh" counts, and a later locale change is not picked up unless code assigns the field.
     */
    public static boolean isChinese = Locale.getDefault().getLanguage().startsWith("zh");
    /**
     * Derived from isChinese at class load, so the two stay opposite only as long as neither is
     * assigned on its own.
     */
    public static boolean isEnglish = !isChinese;
    public static String vipCode = "";
    public static int loginMode;
    public static int defaultLoginFlag;
    public static int loginFlag;
    /**
     * Copies the AppSettings.instance reference at class load; a later reassignment of that field
     * does not reach this one.
     */
    public static AppSettings utils = AppSettings.instance;

    // ---- float-copy window ----
    public static boolean floatCopyOn;
    public static boolean copyEnabled;
    public static boolean isFloatShowing;
    public static boolean floatServiceActive;
    public static boolean floatWindowShown;
    /**
     * Starts at -1, below any list index.
     */
    public static int floatSelectedIndex = -1;
    public static String floatTextPrimary = "";
    public static String floatTextSecondary = "";
    /** Replaced by the float-copy service with its own controller while its views exist. */
    public static FloatController floatCopyController = new FloatController() {
    };
    /** Same role for the older float window service. */
    public static FloatManager floatManager = new FloatManager() {
    };

    /** The float-copy window's views; the defaults describe "no window". */
    public interface FloatController {
        /**
         * These defaults keep every call on a controller that was never installed harmless:
         * isShowing reports false, and the removals and clearState do nothing.
         */
        default boolean isShowing() {
            return false;
        }

        default void removeFloatView() {
        }

        default void removeMenuView() {
        }

        default void removeEditView() {
        }

        default void clearState() {
        }
    }

    /** The older float window's state; the defaults describe "no window". */
    public interface FloatManager {
        /**
         * Same idea as the controller: false and no-ops until a service installs its own manager.
         */
        default boolean isFloatShowing() {
            return false;
        }

        default void unregisterListener() {
        }

        default void clearClipData() {
        }

        default void resetState() {
        }

        default void releaseResources() {
        }
    }

    /**
     * Hidden strings of the app are handed here. They are returned as given: nothing is decoded,
     * so checks that compare with them stay closed.
     */
    public static String decode(String encoded) {
        // Identity: the same reference comes back, null included.
        return encoded;
    }

    /** Setting: open notes of the older tag list (HostActivity) in the split-preview editor, SuperEditActivity. */
    public static final String SUPER_EDITOR = "super_editor";

    /** Whether HostActivity opens notes in SuperEditActivity instead of EditActivity: the stored setting, off unless set. */
    public static boolean useSuperEditor() {
        // The key is read on every call, so a changed setting takes effect on the next call. It is
        // false when the key was never stored.
        return AppSettings.getInstance().getBoolean(SUPER_EDITOR, false);
    }

    /**
     * Puts the chosen skin behind a screen: skins 1 to 4 are the built-in pictures (as the theme
     * screen previews them), 5 (night) and 6 (day) the user's picture in "supertheme_bg". While
     * the theme follows the system, the skin is the stored night or day model. The skin (else the
     * stored day/night theme) is kept in themeMode, the skin in themeType, for the screens that
     * read them (cards, home page, the drawer's day/night switch). callback.onStart() tells the
     * screen a dark skin (1, 3, 5) is set, onEnd() a light one (2, 4, 6). Without a skin nothing
     * changes and the callback is not called.
     */
    public static final class FloatCopyController {
        /**
         * Static instance for callers that reach attach through an object; attach is static and
         * uses no instance state.
         */
        public static final FloatCopyController Companion = new FloatCopyController();
        /**
         * Indexed by skin minus one: skin 1 uses cc, 2 dd, 3 bb and 4 aa.
         */
        private static final int[] SKINS = {R.mipmap.cc, R.mipmap.dd, R.mipmap.bb, R.mipmap.aa};

        public static void attach(Activity activity, View view, StartEndCallback callback) {
            // Picks the skin number. It is either the single super_theme setting or, while the
            // theme follows the system, night_model or day_model as chosen by systemDarkMode. All
            // of these default to 0.
            int theme = !followSystemTheme ? AppSettings.getInt("super_theme", 0)
                    : AppSettings.getInt(systemDarkMode ? "night_model" : "day_model", 0);
            // themeType gets the raw number even when it is 0 or out of range, because this runs
            // before the early return below.
            themeType = theme;
            // Example: skin 0 with theme_name 2 stores 2; skin 3 stores 3 whatever theme_name
            // holds.
            themeMode = theme > 0 ? theme : AppSettings.getInt("theme_name", 0);
            // A number outside 1 to 6 or a null activity stops here, after the two fields are
            // updated, so the view and the callback are untouched.
            if (theme < 1 || theme > 6 || activity == null) return;
            // A null view falls back to the window's decor view, which paints the whole screen.
            View target = view != null ? view : activity.getWindow().getDecorView();
            if (theme <= 4) {
                // Example: skin 3 gives index 2, the bb picture.
                target.setBackgroundResource(SKINS[theme - 1]);
            } else {
                // Without system following, supertheme_bg serves both 5 and 6. Otherwise skin 5
                // reads supertheme_night_day and skin 6 reads supertheme_bg_day.
                String picture = AppSettings.getString(!followSystemTheme ? "supertheme_bg"
                        : theme == 5 ? "supertheme_night_day" : "supertheme_bg_day");
                Bitmap bitmap = null;
                // The stored string is parsed as a Uri and opened through the ContentResolver, and
                // try-with-resources closes the stream. Any exception on the way, including during
                // parsing, leaves bitmap null.
                try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(picture))) {
                    if (in != null) bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    bitmap = null;
                }
                // An unreadable picture returns here without touching the background or calling
                // the callback.
                if (bitmap == null) return;
                target.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
            }
            if (callback == null) return;
            // Example: skin 5 gives 5 % 2 == 1, so onStart runs; skin 4 gives 0, so onEnd runs.
            if (theme % 2 == 1) callback.onStart();
            else callback.onEnd();
        }
    }

    /**
     * Single shared instance through which callers reach register.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** Same as {@link FloatCopyController#attach}. */
        public void register(Activity activity, View view, StartEndCallback callback) {
            FloatCopyController.attach(activity, view, callback);
        }
    }
}
