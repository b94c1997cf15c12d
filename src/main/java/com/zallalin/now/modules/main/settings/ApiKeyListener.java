/*
 * Applies a newly entered API key. It trims the key, stores it in the shared ref, shows it masked
 * (or not_setting when empty) on the third preference, and saves it.
 */
package com.zallalin.now.modules.main.settings;

import kotlin.text.StringsKt;

import hashing.AppSettings;

import app.binding.SettingsBinding;

import kotlin.jvm.internal.Ref.ObjectRef;

import android.text.TextUtils;

import com.zallalin.now.R;

import callback.Callback2;

public final class ApiKeyListener implements Callback2 {
    public final ObjectRef<String> keyRef;
    public final AiSettingActivity activity;

    @Override
    public final void onResult(Object element) {
        String newApiKey = (String) element;
        // Because of the trim, a key made only of whitespace is treated as empty and saved as an
        // empty string.
        this.keyRef.element = StringsKt.trim(newApiKey).toString();
        ((SettingsBinding)this.activity.getActBinding()).textPreferenceThird.setContent(
                (TextUtils.isEmpty((String) this.keyRef.element) ?
                        this.activity.getString(R.string.not_setting) : "******"));
        AppSettings.putString("deepseek_api_key", (String) this.keyRef.element);
    }

    public ApiKeyListener(AiSettingActivity activity, ObjectRef keyRef) {
        this.keyRef = keyRef;
        this.activity = activity;
    }
}
