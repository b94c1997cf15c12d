/*
 * Receives the chosen edit type as a string and only shows it on the edit-type row; nothing is
 * stored here, and a non-String value fails the cast.
 */
package com.zallalin.now.modules.main.settings;

import callback.ValueCallback;

import databinding.SettingsBinding;

public final class EditTypeListener implements ValueCallback {
    public EditTypeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public final SettingsActivity activity;

    @Override
    public final void onValue(Object value) {
        String data = (String) value;
        ((SettingsBinding) activity.getBinding()).editType.setContent(data);
    }
}
