/*
 * Supplies TimesFragment's CalendarCollectApapter on demand; RvAdapterDelegate runs it on its
 * first read, and requireActivity() makes that read throw if the fragment is not attached.
 */
package com.zallalin.now.modules.main.time;

import com.zallalin.now.widget.calendarview.CalendarCollectApapter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AdapterInitializer extends Lambda implements Function0 {
    public final TimesFragment fragment;

    public AdapterInitializer(TimesFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return new CalendarCollectApapter(this.fragment.requireActivity());
    }
}
