/*
 * Sets up the process at start-up. It installs a crash handler that wraps the previous default
 * handler and fills StorageConfig. It swaps the sans-serif typeface for the chosen font before any
 * view is built, and registers the process lifecycle observer. Finally it picks the AppCompat
 * night mode from preferences. Order matters: the crash handler goes in first so later start-up
 * failures are caught, and the font is replaced before any UI reads it.
 */
package com.zallalin.now;

import android.app.Application;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import androidx.documentfile.provider.DocumentFile;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.zallalin.now.modules.others.CrashDetailsActivity;

import app.common.AppInfo;
import com.zallalin.now.AppConfig;

import crash.CrashConfig;
import crash.CrashHandler;

import androidx.appcompat.app.AppCompatDelegate;

import storage.PrefsManager;
import storage.StorageConfig;

import kotlin.jvm.internal.Intrinsics;

import application.BaseApplication;
import app.settings.AccessManager;
import hashing.AppSettings;

import java.io.File;
import java.lang.reflect.Field;

public final class MApplication extends BaseApplication {

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        setTheme(R.style.AppTheme);
        try {
            // Set before the handler is installed so a crash can open the details screen.
            CrashConfig.detailsActivity = CrashDetailsActivity.class;
            // The previous handler is passed on, so CrashHandler can hand the exception along
            // after its own work.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandlerCurrent = Thread.getDefaultUncaughtExceptionHandler();
            Application app = (Application) getApplicationContext();
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(app, uncaughtExceptionHandlerCurrent));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String appName = AppInfo.Companion.getAppName();
        Intrinsics.checkNotNullExpressionValue(appName, "appName");
        // These StorageConfig values are global and read by the storage code, so they must be set
        // before it runs.
        StorageConfig.appName = appName;
        StorageConfig.uriTreeKey = "uriTree";
        StorageConfig.fileProviderAuthority = "com.zallalin.now.fileProvider";
        applyFont();

        // One observer for the whole process; see MApplication$registerLifeRecycle$1 for the
        // foreground flag and signature check.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new MApplication$registerLifeRecycle$1(this));

        // PrefsManager is created lazily as a shared singleton; the same check repeats below
        // before its second use.
        if (PrefsManager.instance == null) {
            PrefsManager.instance = new PrefsManager();
        }
        PrefsManager prefsManager = PrefsManager.instance;
        Intrinsics.checkNotNull(prefsManager);
        if (prefsManager.prefs.getBoolean("follow_system_theme", false)) {
            AppConfig.followSystemTheme = true;
            // 48 is Configuration.UI_MODE_NIGHT_MASK and 32 UI_MODE_NIGHT_YES, so this is true
            // only when the system is in dark mode.
            AppConfig.systemDarkMode = (getResources().getConfiguration().uiMode & 48) == 32;
            // -1 is MODE_NIGHT_FOLLOW_SYSTEM, and the return skips the fixed theme below.
            AppCompatDelegate.setDefaultNightMode(-1);
            return;
        }
        AppConfig.followSystemTheme = false;
        if (PrefsManager.instance == null) {
            PrefsManager.instance = new PrefsManager();
        }
        PrefsManager themePrefs = PrefsManager.instance;
        Intrinsics.checkNotNull(themePrefs);
        // Only theme_name 2 gives MODE_NIGHT_YES (2); 0, 1 or any other value gives MODE_NIGHT_NO
        // (1).
        AppCompatDelegate.setDefaultNightMode(themePrefs.prefs.getInt("theme_name", 0) == 2 ? 2 : 1);
    }

    /**
     * Replaces the sans-serif typeface (the theme's text face) with the font chosen in the other
     * settings: 0 keeps it, 1 serif, 2 monospace, above 2 the font file named by custom_font in the
     * app's font folder, only while the licence is granted.
     */
    private void applyFont() {
        int fontType = AppSettings.getInt("font_type", 0);
        try {
            // Overwrites the static Typeface.SANS_SERIF field through reflection, so every later
            // lookup of the default face gets the replacement; set(null, …) targets the static
            // field.
            Field field = Typeface.class.getDeclaredField("SANS_SERIF");
            field.setAccessible(true);
            if (fontType == 1) {
                field.set(null, Typeface.SERIF);
            } else if (fontType == 2) {
                field.set(null, Typeface.MONOSPACE);
            } else if (fontType > 2 && AccessManager.Companion.isGranted(BaseApplication.appContext)) {
                Typeface custom = loadCustomFont(AppSettings.getString("custom_font"));
                // A null result, from a missing file, leaves the default face in place.
                if (custom != null) {
                    field.set(null, custom);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The font file from the folder the font picker lists (the storage tree, or Documents before it). */
    private Typeface loadCustomFont(String name) throws Exception {
        String treeUri = AppSettings.getString("uriTree");
        // On API levels above 29, with a stored tree Uri, the font is looked up as root dir, then
        // font, then name through DocumentFile. A missing step returns null without trying the
        // path below.
        if (Build.VERSION.SDK_INT > 29 && !treeUri.isEmpty()) {
            DocumentFile root = DocumentFile.fromTreeUri(this, Uri.parse(treeUri)).findFile(AppInfo.Helper.getRootDirName());
            DocumentFile dir = root == null ? null : root.findFile("font");
            DocumentFile file = dir == null ? null : dir.findFile(name);
            if (file == null) {
                return null;
            }
            // try-with-resources closes the descriptor once the Typeface has been built from it.
            try (ParcelFileDescriptor fd = getContentResolver().openFileDescriptor(file.getUri(), "r")) {
                return new Typeface.Builder(fd.getFileDescriptor()).build();
            }
        }
        // Used on API 29 and below, or when no tree Uri is stored: external
        // storage/Documents/<root dir>/font/<name>.
        File file = new File(Environment.getExternalStorageDirectory(), "Documents" + File.separator
                + AppInfo.Helper.getRootDirName() + File.separator + "font" + File.separator + name);
        return file.exists() ? Typeface.createFromFile(file) : null;
    }

}
