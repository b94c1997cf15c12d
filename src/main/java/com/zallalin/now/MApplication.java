package com.zallalin.now;

import android.app.Application;

import androidx.lifecycle.v_2;

import com.zallalin.now.modules.others.CrashDetailsActivity;

import common.AppConstants;
import com.zallalin.now.AppConfig;

import crash.CrashConfig;
import crash.CrashHandler;

import f.j_2;

import storage.PrefsManager;
import storage.StorageConfig;

import va.i_2;

import z1.a;

public final class MApplication extends a {

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        // The theme is applied before any UI is created, so every activity inherits AppTheme
        // unless it overrides it.
        setTheme(R.style.AppTheme);
        try {
            CrashConfig.detailsActivity = CrashDetailsActivity.class;
            // The previous default handler is captured before replacement so CrashHandler can pass
            // crashes on to it.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandlerCurrent = Thread.getDefaultUncaughtExceptionHandler();
            Application app = (Application) getApplicationContext();
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(app, uncaughtExceptionHandlerCurrent));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String appName = AppConstants.Companion.getAppName();
        i_2.e(appName, "appName");
        StorageConfig.appName = appName;
        StorageConfig.uriTreeKey = "uriTree";
        StorageConfig.fileProviderAuthority = "com.zallalin.now.fileProvider";

        // The observer is registered on the process lifecycle, so its callbacks follow the whole
        // app moving between foreground and background.
        v_2.i.f.a(new MApplication$registerLifeRecycle$1(this));

        if (PrefsManager.instance == null) {
            PrefsManager.instance = new PrefsManager();
        }
        PrefsManager prefsManager = PrefsManager.instance;
        i_2.b(prefsManager);
        if (prefsManager.prefs.getBoolean("follow_system_theme", false)) {
            AppConfig.followSystemTheme = true;
            // Masking uiMode with 48 keeps the night bits; 32 means night mode is on.
            AppConfig.systemDarkMode = (getResources().getConfiguration().uiMode & 48) == 32;
            j_2.v(-1);
            return;
        }
        AppConfig.followSystemTheme = false;
        if (PrefsManager.instance == null) {
            PrefsManager.instance = new PrefsManager();
        }
        PrefsManager themePrefs = PrefsManager.instance;
        i_2.b(themePrefs);
        // A stored theme of 2 selects mode 2 and every other value, including the default 0,
        // selects mode 1.
        j_2.v(themePrefs.prefs.getInt("theme_name", 0) == 2 ? 2 : 1);
    }

}
