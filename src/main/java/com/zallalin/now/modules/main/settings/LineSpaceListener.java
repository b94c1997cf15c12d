/*
 * Receives a content line spacing as a string, shows it on the line-space row and stores it as an
 * int under content_linespace, where SettingsActivity reads it with a fallback of 5.
 */
package com.zallalin.now.modules.main.settings;

import callback.ValueCallback;

import databinding.SettingsBinding;

import prefs.AppPrefs;

public final class LineSpaceListener implements ValueCallback {
    public LineSpaceListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public final SettingsActivity activity;

    @Override
    public final void onValue(Object value) {
        final String size = (String) value;
        ((SettingsBinding) activity.getBinding()).contentLineSpace.setContent(size);

        if (AppPrefs.instance == null) {
            AppPrefs.instance = new AppPrefs();
        }
        // Only whole numbers parse: "8" stores 8, while "1.5" makes parseInt throw after the label
        // is already set.
        AppPrefs.putInt(Integer.parseInt(size), "content_linespace");
    }
}
