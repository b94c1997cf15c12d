/*
 * Takes a string result, updates the prefFourteenth preference of the given PhotoLinkActivity and
 * saves the raw string under the github_token_name key through AppSettings. An empty value shows
 * the not_setting text. Any other value is shown masked. A null result makes checkNotNullParameter
 * throw first.
 */
package com.zallalin.now.modules.main.settings;

import android.text.TextUtils;

import com.zallalin.now.widget.preference.TextPreference;

import hashing.AppSettings;

import callback.Callback2;

import kotlin.jvm.internal.Intrinsics;

public final class GithubTokenNameListener implements Callback2 {
    public final PhotoLinkActivity activity;

    @Override
    public final void onResult(Object data) {
        TextPreference settingSource;
        String string;
        Intrinsics.checkNotNullParameter(data, "data");
        if (TextUtils.isEmpty((String) data)) {
            settingSource = this.activity.getActBinding().prefFourteenth;
            string = this.activity.getString(com.zallalin.now.R.string.not_setting);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.not_setting)");
        } else {
            settingSource = this.activity.getActBinding().prefFourteenth;
            // Any non-empty value, whatever its length, is displayed as these six asterisks, so
            // the token text does not appear on this row.
            string = "******";
        }
        settingSource.setContent(string);
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // The unmasked value is what gets saved, including an empty string, after the shared
        // instance has been created if needed.
        AppSettings.save("github_token_name", (String) data);
    }

    public GithubTokenNameListener(PhotoLinkActivity photoLinkActivity) {
        this.activity = photoLinkActivity;
    }
}
