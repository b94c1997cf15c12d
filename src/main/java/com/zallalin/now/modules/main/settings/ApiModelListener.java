/*
 * Handles a model name typed on the AI settings screen. It trims the text and stores it in a
 * reference shared with the activity. It shows the name on the fourth text preference, or the
 * not-setting label when it is blank, and saves it under deepseek_api_model.
 */
package com.zallalin.now.modules.main.settings;

import android.text.TextUtils;

import callback.Callback2;

import com.zallalin.now.R;

import app.binding.SettingsBinding;

import hashing.AppSettings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class ApiModelListener implements Callback2 {
    /**
     * The activity holds the same reference, so it sees the value this callback writes once the
     * callback returns.
     */
    public final Ref.ObjectRef<String> selectedModel;
    public final AiSettingActivity activity;

    @Override
    public final void onResult(Object data) {
        String newModel = (String)data;
        Intrinsics.checkNotNullParameter(newModel, "newModel");
        // Trimming comes first, so input of only spaces becomes empty and falls through to the
        // not-setting label below.
        this.selectedModel.element = StringsKt.trim((CharSequence) newModel).toString();
        SettingsBinding binding = (SettingsBinding)this.activity.getActBinding();
        String shown;
        if (TextUtils.isEmpty(this.selectedModel.element)) {
            shown = this.activity.getString(R.string.not_setting);
        } else {
            shown = this.selectedModel.element;
        }

        Intrinsics.checkNotNullExpressionValue(shown, "if (TextUtils.isEmpty(ap\u2026ot_setting) else apiModel");
        binding.textPreferenceFourth.setContent(shown);
        String model = this.selectedModel.element;
        // The trimmed value is saved even when it is empty; an empty string is stored as it is,
        // not skipped.
        AppSettings.put("deepseek_api_model", model);
    }

    public ApiModelListener(AiSettingActivity activity, Ref.ObjectRef selectedModel) {
        this.selectedModel = selectedModel;
        this.activity = activity;
    }
}
