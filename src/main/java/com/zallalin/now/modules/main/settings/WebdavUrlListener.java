/*
 * Saves the WebDAV server address under "webdav_url". The address shown on the row is the raw
 * input. The stored copy always ends with a slash.
 */
package com.zallalin.now.modules.main.settings;

import android.text.TextUtils;

import app.binding.SettingsBinding2;
import callback.Callback2;
import hashing.AppSettings;
import kotlin.text.StringsKt;
import app.callback.WebDavConfig;

import com.zallalin.now.R;

public final class WebdavUrlListener implements Callback2 {
    public final CloudActivity cloudActivity;
    public final WebDavConfig webDavConfig;

    @Override
    public final void onResult(Object obj) {
        String str = (String) obj;
        // Empty input only changes the row to "not set"; nothing is written, so the previously
        // stored address stays.
        if (TextUtils.isEmpty(str)) {
            ((SettingsBinding2) cloudActivity.getActBinding()).feedbackPref.setContent(cloudActivity.getString(R.string.not_setting));
        } else {
            ((SettingsBinding2) cloudActivity.getActBinding()).feedbackPref.setContent(str);
            if (!StringsKt.endsWith(str, "/", false)) {
                str = str + "/";
            }
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            AppSettings.putValue("webdav_url", str);
        }
    }

    public WebdavUrlListener(CloudActivity cloudActivity, WebDavConfig webDavConfig) {
        this.cloudActivity = cloudActivity;
        this.webDavConfig = webDavConfig;
    }
}
