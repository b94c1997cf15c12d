/*
 * Receives a content padding as a string, shows it on the padding row and stores it as an int
 * under content_padding, where SettingsActivity reads it with a fallback of 20.
 */
package com.zallalin.now.modules.main.settings;

import callback.ValueCallback;

import databinding.SettingsBinding;

import prefs.AppPrefs;

public final class PaddingListener implements ValueCallback {
    public PaddingListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public final SettingsActivity activity;

    @Override
    public final void onValue(Object value) {
        final String size = (String) value;
        ((SettingsBinding) activity.getBinding()).contentPadding.setContent(size);

        if (AppPrefs.instance == null) {
            AppPrefs.instance = new AppPrefs();
        }
        // parseInt accepts only whole numbers, for example "24" stores 24; other text throws after
        // the label is set.
        AppPrefs.putInt(Integer.parseInt(size), "content_padding");
    }
}
