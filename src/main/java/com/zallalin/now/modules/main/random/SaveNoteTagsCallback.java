/*
 * Takes the list of tags picked for one note and builds a single string from them. It stores that
 * string on the note through the fragment's view model, then passes the view model's tag map to
 * the adapter. Finally it reloads notes for the static type and book selection shared by
 * RandomFragment.
 */
package com.zallalin.now.modules.main.random;

import app.remind.RandomVM;

import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.TagBean;

import java.util.HashMap;
import java.util.List;

import app.adapter.NoteListAdapter;

import callback.Callback2;

import kotlin.collections.CollectionsKt;

import app.util.crypto.Prefs;
import app.util.crypto.HttpMethods;

public final class SaveNoteTagsCallback implements Callback2 {

    public final RandomFragment fragment;
    public final KNoteBean note;

    public SaveNoteTagsCallback(RandomFragment randomFragment, KNoteBean kNoteBean) {
        this.fragment = randomFragment;
        this.note = kNoteBean;
    }

    @Override // callback.Callback2
    public final void onResult(Object obj) {
        List list = (List) obj;

        // Joins the selected tags with commas
        String str = "";
        // The index i marks the first pass, so only the first tag skips the separator step. With
        // an empty list the loop never runs and setTags receives the initial str.
        int i = 0;
        for (Object obj2 : list) {
            int i2 = i + 1;
            // For three tags, i goes 0, 1, 2, so begin is used once and beginWithSeparator twice,
            // each time with ','.
            str = Prefs.appendTag((TagBean) obj2, i == 0 ? Prefs.begin(str) : HttpMethods.beginWithSeparator(str, ','));
            i = i2;
        }
        RandomFragment randomFragment = this.fragment;
        randomFragment.getViewModel().setTags(str, CollectionsKt.arrayListOf(new KNoteBean[]{this.note}));
        NoteListAdapter adapter = randomFragment.getAdapter();
        // The tag map is read after setTags, so the adapter gets the map as it stands after that
        // call.
        HashMap<String, String> map = randomFragment.getViewModel().getTagMap();
        adapter.setTagMap(map);
        RandomVM remindViewModel = randomFragment.getViewModel();
        remindViewModel.loadNotes(RandomFragment.selectedTypeId, RandomFragment.selectedBookId);
    }
}
