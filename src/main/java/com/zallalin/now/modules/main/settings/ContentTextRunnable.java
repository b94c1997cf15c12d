/*
 * A no-argument function object that rewrites the stored size and spacing values on the editor
 * settings screen through loadEditorValues, then returns Unit.
 */
package com.zallalin.now.modules.main.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContentTextRunnable extends Lambda implements Function0 {
    public final EditorSettingsActivity activity;

    @Override
    public final Object invoke() {
        // The static helper is called with the activity this object was built with, not with any
        // caller-supplied screen.
        EditorSettingsActivity.loadEditorValues(this.activity);
        return Unit.INSTANCE;
    }

    public ContentTextRunnable(EditorSettingsActivity activity) {
        super(0);
        this.activity = activity;
    }
}
