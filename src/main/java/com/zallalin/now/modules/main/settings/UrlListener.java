/*
 * Applies a newly entered API URL. It trims the URL, keeps it in the shared ref, shows it on the
 * sixth preference (or not_setting when empty), and saves it under deepseek_api_url.
 */
package com.zallalin.now.modules.main.settings;

import kotlin.text.StringsKt;

import hashing.AppSettings;

import app.binding.SettingsBinding;

import kotlin.jvm.internal.Ref.ObjectRef;

import android.text.TextUtils;

import com.zallalin.now.R;

import callback.Callback2;

public final class UrlListener implements Callback2 {
    public final ObjectRef<String> urlRef;
    public final AiSettingActivity activity;

    @Override
    public final void onResult(Object element) {
        String newUrl = (String) element;
        // Trimming turns input made only of whitespace into an empty string, which then displays
        // as not_setting.
        this.urlRef.element = StringsKt.trim(newUrl).toString();
        ((SettingsBinding)this.activity.getActBinding()).textPreferenceSixth.setContent(
                (TextUtils.isEmpty((String) this.urlRef.element) ?
                        this.activity.getString(R.string.not_setting) : (String) this.urlRef.element));
        AppSettings.putString("deepseek_api_url", (String) this.urlRef.element);
    }

    public UrlListener(AiSettingActivity activity, ObjectRef urlRef) {
        this.urlRef = urlRef;
        this.activity = activity;
    }
}
