/*
 * Takes a string result, shows it on the prefSixteenth preference of the given PhotoLinkActivity
 * (or the not_setting text if it is empty), then saves the raw string under the qny_folder key
 * through AppSettings. A null result makes checkNotNullParameter throw before anything is shown or
 * saved.
 */
package com.zallalin.now.modules.main.settings;

import android.text.TextUtils;

import com.zallalin.now.widget.preference.TextPreference;

import hashing.AppSettings;

import callback.Callback2;

import kotlin.jvm.internal.Intrinsics;

public final class QnyFolderListener implements Callback2 {
    public final PhotoLinkActivity activity;

    @Override
    public final void onResult(Object size) {
        Intrinsics.checkNotNullParameter(size, "size");
        String settingsSource = (String) size;
        TextPreference settingSource = this.activity.getActBinding().prefSixteenth;
        // Showing not_setting here lets PhotoUploadFullAction spot an unset folder by comparing
        // the displayed text.
        if (TextUtils.isEmpty(settingsSource)) {
            settingsSource = this.activity.getString(com.zallalin.now.R.string.not_setting);
        }
        Intrinsics.checkNotNullExpressionValue(settingsSource, "if (TextUtils.isEmpty(si…ng.not_setting) else size");
        settingSource.setContent(settingsSource);
        // The shared AppSettings instance is created on first use before the static save call.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        AppSettings.save("qny_folder", (String) size);
    }

    public QnyFolderListener(PhotoLinkActivity photoLinkActivity) {
        this.activity = photoLinkActivity;
    }
}
