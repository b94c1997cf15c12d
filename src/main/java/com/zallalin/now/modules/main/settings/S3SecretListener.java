/*
 * Saves the S3 secret under "s3_secret". The secret row shows a mask when the input is non-empty
 * and "not set" otherwise, so the secret never appears on screen.
 */
package com.zallalin.now.modules.main.settings;

import android.text.TextUtils;

import app.binding.SettingsBinding2;
import callback.Callback2;
import hashing.AppSettings;

import com.zallalin.now.R;

public final class S3SecretListener implements Callback2 {
    public final CloudActivity cloudActivity;

    @Override
    public final void onResult(Object obj) {
        String str = (String) obj;
        if (TextUtils.isEmpty(str)) {
            ((SettingsBinding2) cloudActivity.getActBinding()).updatePref.setContent(cloudActivity.getString(R.string.not_setting));
        } else {
            ((SettingsBinding2) cloudActivity.getActBinding()).updatePref.setContent("******");
        }
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // Stored even when empty, so submitting nothing removes the saved secret.
        AppSettings.putValue("s3_secret", str);
    }

    public S3SecretListener(CloudActivity cloudActivity) {
        this.cloudActivity = cloudActivity;
    }
}
