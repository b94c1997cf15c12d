package com.zallalin.now;

import android.app.Application;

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

public final class MApplication extends BaseApplication {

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
        String appName = AppInfo.Companion.getAppName();
        Intrinsics.checkNotNullExpressionValue(appName, "appName");
        StorageConfig.appName = appName;
        StorageConfig.uriTreeKey = "uriTree";
        StorageConfig.fileProviderAuthority = "com.zallalin.now.fileProvider";

        // The observer is registered on the process lifecycle, so its callbacks follow the whole
        // app moving between foreground and background.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new MApplication$registerLifeRecycle$1(this));

        if (PrefsManager.instance == null) {
            PrefsManager.instance = new PrefsManager();
        }
        PrefsManager prefsManager = PrefsManager.instance;
        Intrinsics.checkNotNull(prefsManager);
        if (prefsManager.prefs.getBoolean("follow_system_theme", false)) {
            AppConfig.followSystemTheme = true;
            // Masking uiMode with 48 keeps the night bits; 32 means night mode is on.
            AppConfig.systemDarkMode = (getResources().getConfiguration().uiMode & 48) == 32;
            AppCompatDelegate.setDefaultNightMode(-1);
            return;
        }
        AppConfig.followSystemTheme = false;
        if (PrefsManager.instance == null) {
            PrefsManager.instance = new PrefsManager();
        }
        PrefsManager themePrefs = PrefsManager.instance;
        Intrinsics.checkNotNull(themePrefs);
        // A stored theme of 2 selects mode 2 and every other value, including the default 0,
        // selects mode 1.
        AppCompatDelegate.setDefaultNightMode(themePrefs.prefs.getInt("theme_name", 0) == 2 ? 2 : 1);
    }

}
