/*
 * A no-argument function object that refreshes the editor settings screen's padding and other
 * numeric rows through loadEditorValues, then returns Unit.
 */
package com.zallalin.now.modules.main.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PaddingTextRunnable extends Lambda implements Function0 {
    public final EditorSettingsActivity activity;

    @Override
    public final Object invoke() {
        // Reloads all four rows, not only padding, from their stored values.
        EditorSettingsActivity.loadEditorValues(this.activity);
        return Unit.INSTANCE;
    }

    public PaddingTextRunnable(EditorSettingsActivity activity) {
        super(0);
        this.activity = activity;
    }
}
