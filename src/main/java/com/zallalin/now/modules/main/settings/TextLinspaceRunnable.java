/*
 * A no-argument function object that refreshes the editor settings screen's line spacing and other
 * numeric rows through loadEditorValues, then returns Unit.
 */
package com.zallalin.now.modules.main.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TextLinspaceRunnable extends Lambda implements Function0 {
    public final EditorSettingsActivity activity;

    @Override
    public final Object invoke() {
        // Reloads all four numeric rows at once, the same as the other function objects in this
        // package.
        EditorSettingsActivity.loadEditorValues(this.activity);
        return Unit.INSTANCE;
    }

    public TextLinspaceRunnable(EditorSettingsActivity activity) {
        super(0);
        this.activity = activity;
    }
}
