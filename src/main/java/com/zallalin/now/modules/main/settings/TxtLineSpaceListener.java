/*
 * Receives a text line spacing as a string, shows it on the text line-space row and saves it as a
 * float under txt_linspace in MMKV's default instance, matching the getFloat read in
 * SettingsActivity.
 */
package com.zallalin.now.modules.main.settings;

import com.tencent.mmkv.MMKV;

import callback.ValueCallback;

import databinding.SettingsBinding;

import prefs.AppPrefs;

public final class TxtLineSpaceListener implements ValueCallback {
    public TxtLineSpaceListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public final SettingsActivity activity;

    @Override
    public final void onValue(Object value) {
        final String size = (String) value;
        ((SettingsBinding) activity.getBinding()).txtLineSpace.setContent(size);

        if (AppPrefs.instance == null) {
            AppPrefs.instance = new AppPrefs();
        }
        // parseFloat accepts decimals, so "1.2" stores 1.2f; unparsable text throws
        // NumberFormatException after the label is set, and nothing is saved.
        float txtLineSpace = Float.parseFloat(size);
        MMKV.defaultMMKV().putFloat("txt_linspace", txtLineSpace).commit();
    }
}
