/*
 * Passes setting writes straight to AppSettings.putBoolean with the same key and value.
 */
package app.core.common.modules.settings.data;

import hashing.AppSettings;

/** The settings store behind SettingViewModel: the program's settings (hashing.AppSettings). */
public final class SettingRepository {
    public void putBoolean(String key, boolean value) {
        AppSettings.putBoolean(key, value);
    }
}
