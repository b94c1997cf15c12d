/*
 * Receives a chosen content size as a string, shows it on the content-size row and stores it as an
 * int under content_size, the key SettingsActivity reads for that row.
 */
package com.zallalin.now.modules.main.settings;

import callback.ValueCallback;

import databinding.SettingsBinding;

import prefs.AppPrefs;

public final class ContentSizeListener implements ValueCallback {
    public ContentSizeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public final SettingsActivity activity;

    @Override
    public final void onValue(Object value) {
        final String size = (String) value;
        ((SettingsBinding) activity.getBinding()).contentSize.setContent(size);

        if (AppPrefs.instance == null) {
            AppPrefs.instance = new AppPrefs();
        }
        // Non-numeric text makes parseInt throw NumberFormatException after the row label has
        // already been updated, so nothing is stored.
        AppPrefs.putInt(Integer.parseInt(size), "content_size");
    }
}
