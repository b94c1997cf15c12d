/*
 * Normalizes and saves the value for "qny_system_domain". A host containing both ".s3." and
 * ".qiniucs.com" is cut down to the text between those markers, and that shortened result is both
 * shown in prefEighteenth and stored.
 */
package com.zallalin.now.modules.main.settings;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.zallalin.now.R;
import com.zallalin.now.widget.preference.TextPreference;

import hashing.AppSettings;

import app.binding.SettingsBinding4;

import callback.Callback2;

public final class PhotoLinkActivity$12 implements Callback2 {
    public final PhotoLinkActivity activity;

    public PhotoLinkActivity$12(PhotoLinkActivity photoLinkActivity) {
        this.activity = photoLinkActivity;
    }

    @Override
    public final void onResult(Object obj) {
        String size = (String) obj;
        Intrinsics.checkNotNullParameter(size, "size");
        // Keep only the region part of a full ".s3.<region>.qiniucs.com" domain
        if (StringsKt.contains(size, ".s3.", false) && StringsKt.contains(size, ".qiniucs.com", false)) {
            // Both searches are case-sensitive and take the first match. For
            // "x.s3.abc.qiniucs.com", startIndex is 1 and endIndex is 8, and skipping the four
            // characters of ".s3." gives substring(5, 8) = "abc".
            int startIndex = StringsKt.indexOf(size, ".s3.", 0, false);
            int endIndex = StringsKt.indexOf(size, ".qiniucs.com", 0, false);
            // The suffix must come after ".s3.". If it came earlier, the end index would precede
            // the start index and substring would throw.
            String domain = size.substring(startIndex + 4, endIndex);
            Intrinsics.checkNotNullExpressionValue(domain, "this as java.lang.String…ing(startIndex, endIndex)");
            size = domain;
        }
        PhotoLinkActivity photoLinkActivity = this.activity;
        TextPreference textPreference = ((SettingsBinding4) photoLinkActivity.getActBinding()).prefEighteenth;
        // Input lacking either marker passes through unchanged. A cut that leaves nothing shows
        // the not_setting text and stores an empty string.
        String string = TextUtils.isEmpty(size) ? photoLinkActivity.getString(R.string.not_setting) : size;
        Intrinsics.checkNotNullExpressionValue(string, "if (TextUtils.isEmpty(do….not_setting) else domain");
        textPreference.setContent(string);
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        AppSettings.putString("qny_system_domain", size);
    }
}
