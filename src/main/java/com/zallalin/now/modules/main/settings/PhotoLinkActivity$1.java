/*
 * Handles the result of editing the value stored under "qny_secret". The entered text is saved as
 * given, while the prefSeventeenth row shows only a mask or the not-set text.
 */
package com.zallalin.now.modules.main.settings;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.zallalin.now.R;
import com.zallalin.now.widget.preference.TextPreference;

import hashing.AppSettings;

import app.binding.SettingsBinding4;

import callback.Callback2;

public final class PhotoLinkActivity$1 implements Callback2 {
    public final PhotoLinkActivity activity;

    public PhotoLinkActivity$1(PhotoLinkActivity photoLinkActivity) {
        this.activity = photoLinkActivity;
    }

    @Override
    public final void onResult(Object obj) {
        // The result arrives as an untyped Object and is cast to String. A non-String value fails
        // the cast, and a null one fails checkNotNullParameter, so nothing is shown or saved in
        // either case.
        String size = (String) obj;
        Intrinsics.checkNotNullParameter(size, "size");
        boolean empty = TextUtils.isEmpty(size);
        PhotoLinkActivity photoLinkActivity = this.activity;
        // Both branches pick prefSeventeenth, so the empty check only changes the text shown.
        TextPreference textPreference = empty ? ((SettingsBinding4) photoLinkActivity.getActBinding()).prefSeventeenth : ((SettingsBinding4) photoLinkActivity.getActBinding()).prefSeventeenth;
        // Any non-empty entry, e.g. "abc", is displayed as "******", so this row never echoes what
        // was typed. An empty entry shows the not_setting resource.
        String string = empty ? photoLinkActivity.getString(R.string.not_setting) : "******";
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.not_setting)");
        textPreference.setContent(string);
        // The shared AppSettings instance is created on first use before the write. An empty
        // string is passed to putString as well rather than skipped.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        AppSettings.putString("qny_secret", size);
    }
}
