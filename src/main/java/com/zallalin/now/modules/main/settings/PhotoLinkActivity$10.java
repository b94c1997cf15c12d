/*
 * Shows and saves the address entered for the "oss_address" key, displaying it unmasked in the
 * prefNinth row.
 */
package com.zallalin.now.modules.main.settings;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.zallalin.now.R;
import com.zallalin.now.widget.preference.TextPreference;

import hashing.AppSettings;

import app.binding.SettingsBinding4;

import callback.Callback2;

public final class PhotoLinkActivity$10 implements Callback2 {
    public final PhotoLinkActivity activity;

    public PhotoLinkActivity$10(PhotoLinkActivity photoLinkActivity) {
        this.activity = photoLinkActivity;
    }

    @Override
    public final void onResult(Object obj) {
        // The cast and checkNotNullParameter reject a non-String or null result before the row or
        // the stored setting change.
        String size = (String) obj;
        Intrinsics.checkNotNullParameter(size, "size");
        PhotoLinkActivity photoLinkActivity = this.activity;
        TextPreference textPreference = ((SettingsBinding4) photoLinkActivity.getActBinding()).prefNinth;
        // An empty entry falls back to the not_setting text. Any other value, e.g.
        // "host.example.org", is shown exactly as typed.
        String string = TextUtils.isEmpty(size) ? photoLinkActivity.getString(R.string.not_setting) : size;
        Intrinsics.checkNotNullExpressionValue(string, "if (TextUtils.isEmpty(si…ng.not_setting) else size");
        textPreference.setContent(string);
        // AppSettings is created on first use. The raw value, including an empty one, is what gets
        // stored.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        AppSettings.putString("oss_address", size);
    }
}
