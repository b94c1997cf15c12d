/*
 * Takes the folder path chosen for Baidu Netdisk backups, shows a shortened form on the Baidu
 * folder preference and saves it under "baidupan_folder". The rules are the same as for the Aliyun
 * folder. An empty path gives AppInfo's default folder, and a single segment gives the app name. A
 * longer path gives the app name plus its second segment, and anything after that segment is
 * discarded.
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

public final class BaiduPanFolderListener implements Callback2 {
    /**
     * Screen whose languagePref row shows the Baidu folder.
     */
    public final CloudActivity cloudActivity;

    @Override
    public final void onResult(Object obj) {
        String value;
        String str = (String) obj;
        // No input keeps the default folder rather than the app name, matching what setupView
        // shows when nothing is stored.
        if (TextUtils.isEmpty(str)) {
            // read only for its class initialization
            Lazy holder = AppInfo.holder;
            ((SettingsBinding2) cloudActivity.getActBinding()).languagePref.setContent(AppInfo.Helper.getDefaultFolder());
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            value = AppInfo.Helper.getDefaultFolder();
        } else {
            // "A/B/C" gives ["A", "B", "C"]; only index 1 is used below.
            List<String> split = StringsKt.split(str, new String[]{"/"}, false, 0);
            if (split.size() == 1) {
                ((SettingsBinding2) cloudActivity.getActBinding()).languagePref.setContent(cloudActivity.getString(R.string.app_name));
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                value = cloudActivity.getString(R.string.app_name);
            } else {
                if (split.size() <= 1) {
                    return;
                }
                // Example: "Backup/Photos" becomes "<app name>/Photos", while "Backup/" has an
                // empty second part and becomes just the app name.
                if (!TextUtils.isEmpty(split.get(1))) {
                    ((SettingsBinding2) cloudActivity.getActBinding()).languagePref.setContent(cloudActivity.getString(R.string.app_name) + "/" + split.get(1));
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    value = cloudActivity.getString(R.string.app_name) + "/" + split.get(1);
                } else {
                    ((SettingsBinding2) cloudActivity.getActBinding()).languagePref.setContent(cloudActivity.getString(R.string.app_name));
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    value = cloudActivity.getString(R.string.app_name);
                }
            }
        }
        // Each branch that reaches here stores the displayed value, so the screen and the store
        // agree.
        AppSettings.putValue("baidupan_folder", value);
    }

    public BaiduPanFolderListener(CloudActivity cloudActivity) {
        this.cloudActivity = cloudActivity;
    }
}
