/*
 * Takes the text chosen in the copy-type list dialog and shows it as the content of the settings
 * screen's account preference row.
 */
package com.zallalin.now.modules.main.settings;

import databinding.OtherSettingsBinding;

import callback.Callback2;

public final class OhterSettingsActivity$1 implements Callback2 {

    public final com.zallalin.now.modules.main.settings.OhterSettingsActivity activity;

    public OhterSettingsActivity$1(com.zallalin.now.modules.main.settings.OhterSettingsActivity activity) {
        super();
        
        this.activity = activity;
    }

    @Override
    public final void onResult(Object data) {
        // The result must be a String, or the cast throws ClassCastException.
        String str = (String) data;
        ((OtherSettingsBinding) activity.getActBinding()).accountPref.setContent(str);
    }
}
