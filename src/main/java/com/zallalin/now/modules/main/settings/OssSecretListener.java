/*
 * Takes a string result, updates the prefTwelfth preference of the given PhotoLinkActivity and
 * saves the raw string under the oss_secret key through AppSettings. An empty value shows the
 * not_setting text. Any other value is shown masked. A null result makes checkNotNullParameter
 * throw first.
 */
package com.zallalin.now.modules.main.settings;

import android.text.TextUtils;

import com.zallalin.now.widget.preference.TextPreference;

import hashing.AppSettings;

import callback.Callback2;

import kotlin.jvm.internal.Intrinsics;

public final class OssSecretListener implements Callback2 {
    public final PhotoLinkActivity activity;

    @Override
    public final void onResult(Object size) {
        TextPreference settingSource;
        String string;
        Intrinsics.checkNotNullParameter(size, "size");
        if (TextUtils.isEmpty((String) size)) {
            settingSource = this.activity.getActBinding().prefTwelfth;
            string = this.activity.getString(com.zallalin.now.R.string.not_setting);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.not_setting)");
        } else {
            settingSource = this.activity.getActBinding().prefTwelfth;
            // Any non-empty secret is displayed as these six asterisks, so PhotoUploadAction sees
            // a non-empty value that differs from not_setting.
            string = "******";
        }
        settingSource.setContent(string);
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // The unmasked value is saved, including an empty string.
        AppSettings.save("oss_secret", (String) size);
    }

    public OssSecretListener(PhotoLinkActivity photoLinkActivity) {
        this.activity = photoLinkActivity;
    }
}
