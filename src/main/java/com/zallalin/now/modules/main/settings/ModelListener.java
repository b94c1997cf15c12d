/*
 * Applies a newly entered model name. It trims the name, keeps it in the shared ref, shows it on
 * the fourth preference (or not_setting when empty) and saves it under deepseek_api_model.
 */
package com.zallalin.now.modules.main.settings;

import kotlin.text.StringsKt;

import hashing.AppSettings;

import app.binding.SettingsBinding;

import kotlin.jvm.internal.Ref.ObjectRef;

import android.text.TextUtils;

import com.zallalin.now.R;

import callback.Callback2;

public final class ModelListener implements Callback2 {
    public final ObjectRef<String> modelRef;
    public final AiSettingActivity activity;

    @Override
    public final void onResult(Object element) {
        String newModel = (String) element;
        // After trimming, input made only of whitespace counts as empty and is stored as an empty
        // string.
        this.modelRef.element = StringsKt.trim(newModel).toString();
        ((SettingsBinding)this.activity.getActBinding()).textPreferenceFourth.setContent(
                (TextUtils.isEmpty((String) this.modelRef.element) ?
                        this.activity.getString(R.string.not_setting) : (String) this.modelRef.element));
        AppSettings.putString("deepseek_api_model", (String) this.modelRef.element);
    }

    public ModelListener(AiSettingActivity activity, ObjectRef modelRef) {
        this.modelRef = modelRef;
        this.activity = activity;
    }
}
