/*
 * Handles an edited value for "oss_id". The text is stored as entered, while the prefTenth row
 * displays only a mask or the not-set text.
 */
package com.zallalin.now.modules.main.settings;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.zallalin.now.R;
import com.zallalin.now.widget.preference.TextPreference;

import hashing.AppSettings;

import app.binding.SettingsBinding4;

import callback.Callback2;

public final class PhotoLinkActivity$4 implements Callback2 {
    public final PhotoLinkActivity activity;

    public PhotoLinkActivity$4(PhotoLinkActivity photoLinkActivity) {
        this.activity = photoLinkActivity;
    }

    @Override
    public final void onResult(Object obj) {
        // A null or non-String result fails at the cast or at the null check, so neither the row
        // nor the stored value changes.
        String size = (String) obj;
        Intrinsics.checkNotNullParameter(size, "size");
        boolean empty = TextUtils.isEmpty(size);
        PhotoLinkActivity photoLinkActivity = this.activity;
        TextPreference textPreference = empty ? ((SettingsBinding4) photoLinkActivity.getActBinding()).prefTenth : ((SettingsBinding4) photoLinkActivity.getActBinding()).prefTenth;
        // Any non-empty value, e.g. "abc", is shown as "******", so the typed text never appears
        // in this row. An empty value shows the not_setting resource.
        String string = empty ? photoLinkActivity.getString(R.string.not_setting) : "******";
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.not_setting)");
        textPreference.setContent(string);
        // AppSettings is created on first use. The real entry, not the mask, is stored, including
        // an empty string.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        AppSettings.putString("oss_id", size);
    }
}
