/*
 * Supplies RandomFragment's grid layout: a new two-column vertical StaggeredGridLayoutManager each
 * time invoke runs.
 */
package com.zallalin.now.modules.main.random;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredLayoutFactory extends Lambda implements Function0 {
    /**
     * A single shared instance is enough, because the factory holds no state.
     */
    public static final StaggeredLayoutFactory INSTANCE = new StaggeredLayoutFactory();

    public StaggeredLayoutFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Uses 2 spans and orientation 1, which is StaggeredGridLayoutManager.VERTICAL.
        return new StaggeredGridLayoutManager(2, 1);
    }
}
