/*
 * Takes the folder chosen for WebDAV backups, shows a shortened form on the WebDAV folder row and
 * saves it under "webdav_folder". Unlike the Aliyun and Baidu folders, empty input falls back to
 * the app name rather than a default folder. A longer path keeps only its second segment, placed
 * after the app name.
 */
package com.zallalin.now.modules.main.settings;

import android.text.TextUtils;

import app.binding.SettingsBinding2;
import callback.Callback2;
import hashing.AppSettings;
import kotlin.text.StringsKt;
import app.callback.WebDavConfig;

import com.zallalin.now.R;

import java.util.List;

public final class WebdavFolderListener implements Callback2 {
    public final CloudActivity cloudActivity;
    /**
     * Held by the listener but not read in onResult.
     */
    public final WebDavConfig webDavConfig;

    @Override
    public final void onResult(Object obj) {
        String string;
        String str = (String) obj;
        // Empty input and a path without a slash, such as "Notes", both give the bare app name.
        if (TextUtils.isEmpty(str) || StringsKt.split(str, new String[]{"/"}, false, 0).size() == 1) {
            ((SettingsBinding2) cloudActivity.getActBinding()).helpPref.setContent(cloudActivity.getString(R.string.app_name));
            string = cloudActivity.getString(R.string.app_name);
        } else {
            List<String> split = StringsKt.split(str, new String[]{"/"}, false, 0);
            if (split.size() <= 1) {
                return;
            }
            // "Notes/" splits into ["Notes", ""], so an empty second part also falls back to the
            // app name.
            if (TextUtils.isEmpty(split.get(1))) {
                ((SettingsBinding2) cloudActivity.getActBinding()).helpPref.setContent(cloudActivity.getString(R.string.app_name));
                string = cloudActivity.getString(R.string.app_name);
            } else {
                ((SettingsBinding2) cloudActivity.getActBinding()).helpPref.setContent(cloudActivity.getString(R.string.app_name) + "/" + split.get(1));
                string = cloudActivity.getString(R.string.app_name) + "/" + split.get(1);
            }
        }
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // Each path that gets here saves exactly what the row now shows.
        AppSettings.putValue("webdav_folder", string);
    }

    public WebdavFolderListener(CloudActivity cloudActivity, WebDavConfig webDavConfig) {
        this.cloudActivity = cloudActivity;
        this.webDavConfig = webDavConfig;
    }
}
