/*
 * Applies a model picked from a list on the AI settings screen. The reported position indexes the
 * model list, and the chosen name is put into the shared reference, onto the fourth text
 * preference, and into storage under deepseek_api_model.
 */
package com.zallalin.now.modules.main.settings;

import callback.Callback2;

import app.binding.SettingsBinding;

import hashing.AppSettings;

import java.util.List;

import kotlin.jvm.internal.Ref;

public final class ModelSelectListener implements Callback2 {
    public final Ref.ObjectRef<String> selectedModel;
    public final List<String> models;
    public final AiSettingActivity activity;

    @Override
    public final void onResult(Object data) {
        int selection = ((Number)data).intValue();
        // The position must be valid for models; an out-of-range value throws before anything
        // changes.
        Object model = this.models.get(selection);
        this.selectedModel.element = (String)model;
        ((SettingsBinding)this.activity.getActBinding()).textPreferenceFourth.setContent(this.selectedModel.element);
        AppSettings.put("deepseek_api_model", this.selectedModel.element);
    }

    public ModelSelectListener(Ref.ObjectRef<String> selectedModel, List<String> models, AiSettingActivity activity) {
        this.selectedModel = selectedModel;
        this.models = models;
        this.activity = activity;
    }
}
