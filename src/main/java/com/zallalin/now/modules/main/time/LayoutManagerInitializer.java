/*
 * Creates a LinearLayoutManager, vertical by default, from the fragment's context when
 * LayoutManagerDelegate first reads it; getContext() is used, so nothing here checks that the
 * fragment is attached.
 */
package com.zallalin.now.modules.main.time;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LayoutManagerInitializer extends Lambda implements Function0 {
    public final TimesFragment fragment;

    @Override
    public final Object invoke() {
        return new LinearLayoutManager(this.fragment.getContext());
    }

    public LayoutManagerInitializer(TimesFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
