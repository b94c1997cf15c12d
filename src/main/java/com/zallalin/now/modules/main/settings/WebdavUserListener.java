/*
 * Saves the WebDAV user name under "webdav_user" and shows it on the user row, or "not set" when
 * the input is empty.
 */
package com.zallalin.now.modules.main.settings;

import android.text.TextUtils;

import app.binding.SettingsBinding2;
import callback.Callback2;
import hashing.AppSettings;
import app.callback.WebDavConfig;

import com.zallalin.now.R;

public final class WebdavUserListener implements Callback2 {
    public final CloudActivity cloudActivity;
    public final WebDavConfig webDavConfig;

    @Override
    public final void onResult(Object obj) {
        String str = (String) obj;
        ((SettingsBinding2) cloudActivity.getActBinding()).logoutPref.setContent(TextUtils.isEmpty(str) ? cloudActivity.getString(R.string.not_setting) : str);
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // Empty input is written too, so clearing the field removes the stored user name.
        AppSettings.putValue("webdav_user", str);
    }

    public WebdavUserListener(CloudActivity cloudActivity, WebDavConfig webDavConfig) {
        this.cloudActivity = cloudActivity;
        this.webDavConfig = webDavConfig;
    }
}
