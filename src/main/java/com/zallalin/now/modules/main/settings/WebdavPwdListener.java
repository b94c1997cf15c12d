/*
 * Saves the WebDAV password under "webdav_pwd" and shows a mask or "not set" on the password row,
 * so the password itself never appears on screen.
 */
package com.zallalin.now.modules.main.settings;

import android.text.TextUtils;

import app.binding.SettingsBinding2;
import callback.Callback2;
import hashing.AppSettings;
import app.callback.WebDavConfig;

import com.zallalin.now.R;

public final class WebdavPwdListener implements Callback2 {
    public final CloudActivity cloudActivity;
    public final WebDavConfig webDavConfig;

    @Override
    public final void onResult(Object obj) {
        String str = (String) obj;
        // Empty input shows "not set" and still reaches the final write, which stores the empty
        // value.
        if (TextUtils.isEmpty(str)) {
            ((SettingsBinding2) cloudActivity.getActBinding()).aboutPref.setContent(cloudActivity.getString(R.string.not_setting));
        } else {
            ((SettingsBinding2) cloudActivity.getActBinding()).aboutPref.setContent("******");
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            AppSettings.putValue("webdav_pwd", str);
        }
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // Runs for every input, so after this call the stored password is exactly what was
        // entered.
        AppSettings.putValue("webdav_pwd", str);
    }

    public WebdavPwdListener(CloudActivity cloudActivity, WebDavConfig webDavConfig) {
        this.cloudActivity = cloudActivity;
        this.webDavConfig = webDavConfig;
    }
}
