/*
 * Builds the note list adapter for RandomFragment when it is first needed. invoke reads the
 * fragment's activity and the list currently held by the view model's notes LiveData, and hands
 * both to a new SuperNoteAdapter.
 */
package com.zallalin.now.modules.main.random;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.zallalin.now.adapter.SuperNoteAdapter;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public final class AdapterFactory extends Lambda implements
        Function0 {
    public final RandomFragment fragment;

    public AdapterFactory(RandomFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        RandomFragment randomFragment = this.fragment;
        FragmentActivity activity = randomFragment.requireActivity();
        Object value = randomFragment.getRandomViewModel().notes.getValue();
        // The notes LiveData must already hold a list when the adapter is first requested; a null
        // value throws here before the cast.
        Intrinsics.checkNotNull(value);
        ArrayList list = (ArrayList) value;
        return new SuperNoteAdapter(activity, list, false, 12);
    }
}
