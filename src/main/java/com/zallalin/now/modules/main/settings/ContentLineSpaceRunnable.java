/*
 * A no-argument function object that refreshes the editor settings screen by calling
 * loadEditorValues on its activity, then returns Unit.
 */
package com.zallalin.now.modules.main.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContentLineSpaceRunnable extends Lambda implements Function0 {
    public final EditorSettingsActivity activity;

    @Override
    public final Object invoke() {
        EditorSettingsActivity.loadEditorValues(this.activity);
        return Unit.INSTANCE;
    }

    public ContentLineSpaceRunnable(EditorSettingsActivity activity) {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
        this.activity = activity;
    }
}
