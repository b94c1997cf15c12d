/*
 * Holds shared constant strings and numbers, plus three helpers that read values at call time. The
 * helpers use BaseApplication.context, so they can run only once that context is set. Everything
 * else is a compile-time constant, which Java copies into the code that uses it, so a changed
 * value reaches a caller only when that caller is rebuilt.
 */
package com.zallalin.now.utils;

import android.os.Build;

import application.BaseApplication;

/**
 * Fixed names and numbers shared by several screens: the FileProvider authority, settings keys
 * and the EventBus message types of the editors.
 */
public final class Constants {
    private Constants() {
    }

    /** FileProvider authority declared in the manifest. */
    public static final String fileProviderAuthority = "com.zallalin.now.fileProvider";
    /**
     * An alias of the same string, so both names always hold one value.
     */
    public static final String authority = fileProviderAuthority;

    /** Settings key of the app's folder name on the cloud drives. */
    public static final String appNameKey = "webdav_folder";

    /** Horizontal space between editor menu items, in dp. */
    public static final int menuSpacing = 8;
    /** Space between list items, in dp. */
    public static final int ITEM_SPACE = 8;

    // EventBus message types (MessBean.type) of the editors and lists.
    public static final int MSG_REFRESH = 101;
    /**
     * The message types 101 to 105 are all distinct; a new one needs a value outside that range to
     * stay apart from them.
     */
    public static final int MSG_AUTO_SAVE = 102;
    public static final int MSG_UPDATE_TAG = 103;
    public static final int EVENT_LOGOUT = 104;
    public static final int messageType = 105;

    // Settings keys.
    public static final String KEY_SPLIT_PREVIEW = "split_preview";
    public static final String KEY_AUTO_SAVE = "auto_save";
    public static final String KEY_NIGHT_BG = "night_bg";
    public static final String KEY_DAY_BG = "day_bg";
    public static final String KEY_BG = "bg";
    public static final String KEY_MD_THEME = "md_theme";
    public static final String KEY_SHOW_INFO = "show_info";
    public static final String KEY_DEFAULT_ACTION = "default_action";
    public static final String KEY_FONT_SIZE = "font_size";
    public static final String KEY_NIGHT_THEME = "night_theme";
    public static final String KEY_DAY_THEME = "day_theme";
    public static final String KEY_CLIPBOARD = "clipboard";
    public static final String KEY_OPEN_PREVIEW = "open_preview";
    public static final String KEY_DRAWER = "edit_drawer";
    public static final String KEY_PULL_BACKUP = "pull_backup";
    public static final String KEY_SAVE_ON_BACK = "save_on_back";
    /**
     * SAVE_ON_BACK is the same key as KEY_SAVE_ON_BACK, under a second name.
     */
    public static final String SAVE_ON_BACK = KEY_SAVE_ON_BACK;
    public static final String THEME_ID = "theme_name";
    public static final String USER_ID = "user_id";
    public static final String COMPACT_MODE = "compact_mode";
    public static final String ALLOW_COPY = "allow_copy";
    public static final String READ_COLLECT = "read_collect";
    public static final String OFFLINE_MODE = "offline_mode";

    /** Name of the app's folder in shared storage. */
    public static String appFolderName() {
        // Read from the app_name string on each call, so it follows the current resources' locale.
        return BaseApplication.context.getString(com.zallalin.now.R.string.app_name);
    }

    /** The app's files folder (where notes' pictures and saved pages live). */
    public static String getBasePath() {
        // The app's private internal files directory, read fresh on each call.
        return BaseApplication.context.getFilesDir().getPath();
    }

    /** The device model, as sent with feedback. */
    public static String getModel() {
        // Build.MODEL is the name the maker gives the device.
        return Build.MODEL;
    }
}
