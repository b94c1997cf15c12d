/*
 * Saves the bucket name entered for the S3-style storage under "qny_bucket" and shows it on the
 * bucket row, or "not set" when the input is empty.
 */
package com.zallalin.now.modules.main.settings;

import android.text.TextUtils;

import app.binding.SettingsBinding2;
import callback.Callback2;
import hashing.AppSettings;

import com.zallalin.now.R;

public final class QnyBucketListener implements Callback2 {
    public final CloudActivity cloudActivity;

    @Override
    public final void onResult(Object obj) {
        String str = (String) obj;
        ((SettingsBinding2) cloudActivity.getActBinding()).versionPref.setContent(TextUtils.isEmpty(str) ? cloudActivity.getString(R.string.not_setting) : str);
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // Empty or null input is still written, so clearing the field also clears the stored
        // bucket.
        AppSettings.putValue("qny_bucket", str);
    }

    public QnyBucketListener(CloudActivity cloudActivity) {
        this.cloudActivity = cloudActivity;
    }
}
