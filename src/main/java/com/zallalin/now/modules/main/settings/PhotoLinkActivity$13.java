/*
 * Saves the value entered for "cos_address" and shows it in prefFirst, the row that the enable
 * check in PhotoLinkActivity$14 reads back.
 */
package com.zallalin.now.modules.main.settings;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.zallalin.now.R;
import com.zallalin.now.widget.preference.TextPreference;

import hashing.AppSettings;

import app.binding.SettingsBinding4;

import callback.Callback2;

public final class PhotoLinkActivity$13 implements Callback2 {
    public final PhotoLinkActivity activity;

    public PhotoLinkActivity$13(PhotoLinkActivity photoLinkActivity) {
        this.activity = photoLinkActivity;
    }

    @Override
    public final void onResult(Object obj) {
        // The cast and the null check stop a missing or non-String result before any UI or
        // settings change.
        String size = (String) obj;
        Intrinsics.checkNotNullParameter(size, "size");
        PhotoLinkActivity photoLinkActivity = this.activity;
        TextPreference textPreference = ((SettingsBinding4) photoLinkActivity.getActBinding()).prefFirst;
        // An empty value shows the not_setting text, which PhotoLinkActivity$14 treats as unset.
        String string = TextUtils.isEmpty(size) ? photoLinkActivity.getString(R.string.not_setting) : size;
        Intrinsics.checkNotNullExpressionValue(string, "if (TextUtils.isEmpty(si…ng.not_setting) else size");
        textPreference.setContent(string);
        // AppSettings is created on first use. The entry is stored as given, even when empty.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        AppSettings.putString("cos_address", size);
    }
}
