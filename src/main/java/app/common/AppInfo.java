/*
 * Exposes the app's name through one lazy value filled by AppNameInitializer, plus a
 * storage-access check and a network check. Every name getter here and in Helper returns that same
 * cached string, so the first read fixes the name for the rest of the process and later changes to
 * the stored setting are not seen. Helper holds the logic, and the outer static methods and
 * Companion only forward to it.
 */
package app.common;

import kotlin.LazyKt;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zallalin.now.modules.main.MainActivity;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import sync.SyncFinisher;
import hashing.AppSettings;

public final class AppInfo {
    /**
     * Computed on the first getValue() by AppNameInitializer.INSTANCE; kotlin lazy is synchronized
     * by default, so concurrent first reads compute it once.
     */
    public static final Lazy appName = LazyKt.lazy(AppNameInitializer.INSTANCE);

    // The same lazy name under the names other files read it by.
    public static final Lazy settingsSource = appName;
    public static final Lazy holder = appName;
    public static final Lazy settings = appName;
    public static final Lazy lazyInstance = appName;
    public static final Lazy instanceDelegate = appName;
    public static final Lazy instance = appName;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public String getAppName() {
            return Helper.getAppName();
        }
    }

    public static String getAppName() {
        return Helper.getAppName();
    }

    public static String getName() {
        return Helper.getAppName();
    }

    /**
     * Returns the app name itself, not a filesystem path; any full path must be built from it by
     * the caller.
     */
    public static String getSavePath() {
        return Helper.getAppName();
    }

    public static boolean hasStorageAccess(Context context) {
        return Helper.hasStorageAccess(context);
    }

    public static final class Helper {
        /** True when a network is connected (home pull-down backup, cloud sync). */
        public static boolean isNetworkAvailable(android.content.Context context) {
            // getSystemService may return null, so a missing manager counts as no network rather
            // than throwing.
            android.net.ConnectivityManager manager = (android.net.ConnectivityManager)
                    context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // getActiveNetworkInfo is null when there is no default network; both null and a
            // not-connected network give false.
            return info != null && info.isConnected();
        }

        public static String getAppName() {
            // The cast is needed because Lazy.getValue is untyped here; the initializer returns a
            // String.
            return (String) AppInfo.appName.getValue();
        }

        // The app name serves as the app's folder name (local, cloud drives), its database file
        // name and the signature on exports; these read it under their own names.
        public static String getName() {
            return getAppName();
        }

        public static String getDefaultFolder() {
            return getAppName();
        }

        public static String defaultFolder() {
            return getAppName();
        }

        public static String getAppFolderName() {
            return getAppName();
        }

        public static String getRootFolder() {
            return getAppName();
        }

        public static String getRootDirName() {
            return getAppName();
        }

        public static String getBaseDir() {
            return getAppName();
        }

        public static String getBasePath() {
            return getAppName();
        }

        public static String getStoragePath() {
            return getAppName();
        }

        public static String getInstance() {
            return getAppName();
        }

        public static String dbName() {
            return getAppName();
        }

        public static boolean hasStorageAccess(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // newer Android versions rely on a saved document tree instead of permissions
            if (Build.VERSION.SDK_INT > 29) {
                // AppSettings is created on first use; the same lazy creation appears in
                // AppNameInitializer, so either may be the one that builds it.
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                // Access counts as granted whenever any non-empty value is stored under uriTree;
                // whether that tree is still usable is not checked here.
                return !TextUtils.isEmpty(AppSettings.getString("uriTree"));
            }
            // At SDK 29 and below the decision is passed to SyncFinisher with MainActivity's
            // permission list.
            return SyncFinisher.check(context, MainActivity.permissions);
        }
    }
}
