/*
 * Reads the WebDAV user, password, URL and folder from AppSettings by fixed keys. Each getter
 * creates the shared AppSettings instance on first use. Values come from the static getString, so
 * this class keeps no state of its own.
 */
package app.callback;

import hashing.AppSettings;
import kotlin.jvm.internal.Intrinsics;

public final class WebDavConfig {
    public static String getPassword() {
        AppSettings settings;
        if (null == AppSettings.instance) {
            AppSettings.instance = new AppSettings();
        }

        settings = AppSettings.instance;
        Intrinsics.checkNotNull((Object) settings);
        // The instance is only null-checked here; the lookup goes through the static getString,
        // not through settings.
        return AppSettings.getString("webdav_pwd");
    }

    public static String getFolder() {
        AppSettings settings;
        if (null == AppSettings.instance) {
            AppSettings.instance = new AppSettings();
        }

        settings = AppSettings.instance;
        Intrinsics.checkNotNull((Object) settings);
        return AppSettings.getString("webdav_folder");
    }

    public static String getUser() {
        AppSettings settings;
        if (null == AppSettings.instance) {
            AppSettings.instance = new AppSettings();
        }

        settings = AppSettings.instance;
        Intrinsics.checkNotNull((Object) settings);
        return AppSettings.getString("webdav_user");
    }

    public static String getUrl() {
        AppSettings settings;
        if (null == AppSettings.instance) {
            AppSettings.instance = new AppSettings();
        }

        settings = AppSettings.instance;
        Intrinsics.checkNotNull((Object) settings);
        return AppSettings.getString("webdav_url");
    }

    public static boolean isConfigured() {
        // Only user, password and URL must differ from ""; the folder is not checked, so an unset
        // folder leaves paths built from the URL directly.
        return !"".equals(WebDavConfig.getUser()) && !"".equals(WebDavConfig.getPassword()) && !"".equals(WebDavConfig.getUrl());
    }
}
