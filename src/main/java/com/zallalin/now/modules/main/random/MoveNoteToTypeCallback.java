/*
 * Handles the type chosen for a single note: it files that note under the chosen type through the
 * fragment's view model, then reloads the fragment's notes using the static type and book
 * selection that RandomFragment keeps.
 */
package com.zallalin.now.modules.main.random;

import app.remind.RandomVM;

import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.TypeBean;

import java.util.ArrayList;

import app.base.BaseViewModel;

import callback.Callback2;

import kotlin.collections.CollectionsKt;

public final class MoveNoteToTypeCallback implements Callback2<TypeBean> {

    public final RandomFragment fragment;
    public final KNoteBean note;

    public MoveNoteToTypeCallback(RandomFragment randomFragment, KNoteBean kNoteBean) {
        this.fragment = randomFragment;
        this.note = kNoteBean;
    }

    @Override // callback.Callback2
    public final void onResult(TypeBean obj) {
        TypeBean typeBean = (TypeBean) obj;

        BaseViewModel viewModel = this.fragment.getViewModel();
        // Wraps the single note in a one-element list, which is what insertNotesWithType is given
        // here.
        ArrayList notes = CollectionsKt.arrayListOf(new KNoteBean[]{this.note});
        viewModel.insertNotesWithType(typeBean.getTypeId(), notes);
        RandomVM remindViewModel = this.fragment.getViewModel();
        // Reload happens after the insert call and uses the shared static selection, not the
        // chosen type.
        remindViewModel.loadNotes(RandomFragment.selectedTypeId, RandomFragment.selectedBookId);
    }
}
