/*
 * Holds an EditorSettingsActivity and passes each result it receives, cast to String, straight to
 * that activity's binding.
 */
package com.zallalin.now.modules.main.settings;

import callback.Callback2;

import databinding.ActEditorSettingsBinding;

import kotlin.jvm.internal.Intrinsics;

// Shows the chosen editor type on the edit type preference.
public final class ContentTextListener implements Callback2 {
    public final EditorSettingsActivity activity;

    @Override
    public final void onResult(Object data) {
        String value = (String) data;
        // A null value throws here, naming the parameter, before the binding is touched; a
        // non-string value has already failed at the cast.
        Intrinsics.checkNotNullParameter(value, "data");
        ((ActEditorSettingsBinding)this.activity.getActBinding()).editType.setContent(value);
    }

    public ContentTextListener(EditorSettingsActivity activity) {
        this.activity = activity;
    }
}
