/*
 * Creates the vertical list layout manager for RandomFragment's RecyclerView. It takes its context
 * from the fragment each time invoke runs.
 */
package com.zallalin.now.modules.main.random;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class LinearLayoutManagerFactory extends Lambda implements Function0 {
    public final RandomFragment fragment;

    public LinearLayoutManagerFactory(RandomFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        final RandomFragment randomFragment = this.fragment;
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // call stops creation in that case.
        randomFragment.requireContext();
        // Orientation 1 is LinearLayoutManager.VERTICAL; false means the items are not laid out in
        // reverse.
        return new LinearLayoutManager(randomFragment.requireContext(), 1, false);
    }
}
