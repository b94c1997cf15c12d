/*
 * Receives the chosen copy type as a string and only shows it on the copy-type row; nothing is
 * stored here, and a non-String value fails the cast.
 */
package com.zallalin.now.modules.main.settings;

import callback.ValueCallback;

import databinding.SettingsBinding;

public final class CopyTypeListener implements ValueCallback {
    public CopyTypeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public final SettingsActivity activity;

    @Override
    public final void onValue(Object value) {
        String data = (String) value;
        ((SettingsBinding) activity.getBinding()).copyType.setContent(data);
    }
}
