/*
 * Takes the folder path chosen for Aliyun Drive backups and shortens it. It shows the result on
 * the Aliyun folder preference of CloudActivity and saves the same text under "aliyunpan_folder".
 * An empty path falls back to AppInfo's default folder. Any other path keeps at most its first two
 * segments, and the first segment is always replaced by the app name.
 */
package com.zallalin.now.modules.main.settings;

import android.text.TextUtils;

import app.binding.SettingsBinding2;
import callback.Callback2;
import app.common.AppInfo;
import kotlin.Lazy;
import hashing.AppSettings;
import kotlin.text.StringsKt;

import com.zallalin.now.R;

import java.util.List;

public final class AliyunFolderListener implements Callback2 {
    /**
     * Owning screen; its binding is updated and its string resources supply the app name.
     */
    public final CloudActivity cloudActivity;

    @Override
    public final void onResult(Object obj) {
        String value;
        String str = (String) obj;
        // Null or empty input means no folder was chosen, so the default folder is both displayed
        // and saved.
        if (TextUtils.isEmpty(str)) {
            // read only for its class initialization
            Lazy holder = AppInfo.holder;
            ((SettingsBinding2) cloudActivity.getActBinding()).accountPref.setContent(AppInfo.Helper.getDefaultFolder());
            // Makes sure the shared AppSettings instance exists before the static write at the
            // end; every branch repeats this check.
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            value = AppInfo.Helper.getDefaultFolder();
        } else {
            // Kotlin's split keeps trailing empty parts, so "Notes/" gives ["Notes", ""] and
            // reaches the empty-second-segment branch.
            List<String> split = StringsKt.split(str, new String[]{"/"}, false, 0);
            // A path with no slash, such as "Notes", collapses to the bare app name.
            if (split.size() == 1) {
                ((SettingsBinding2) cloudActivity.getActBinding()).accountPref.setContent(cloudActivity.getString(R.string.app_name));
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                value = cloudActivity.getString(R.string.app_name);
            } else {
                if (split.size() <= 1) {
                    return;
                }
                // Example: "Notes/Work/Sub" splits into three parts and becomes "<app name>/Work";
                // segments after the second are dropped.
                if (!TextUtils.isEmpty(split.get(1))) {
                    ((SettingsBinding2) cloudActivity.getActBinding()).accountPref.setContent(cloudActivity.getString(R.string.app_name) + "/" + split.get(1));
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    value = cloudActivity.getString(R.string.app_name) + "/" + split.get(1);
                } else {
                    ((SettingsBinding2) cloudActivity.getActBinding()).accountPref.setContent(cloudActivity.getString(R.string.app_name));
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    value = cloudActivity.getString(R.string.app_name);
                }
            }
        }
        // Whichever branch ran, the saved text is exactly what was just shown on the preference.
        AppSettings.putValue("aliyunpan_folder", value);
    }

    public AliyunFolderListener(CloudActivity cloudActivity) {
        this.cloudActivity = cloudActivity;
    }
}
