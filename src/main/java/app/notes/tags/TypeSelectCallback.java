/*
 * Applies a chosen type to one note: it asks the fragment's view model to move the note to the
 * type's id, then has the fragment reload its notes.
 */
package app.notes.tags;

import callback.Callback2;
import app.notes.tags.NoteListModel;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.main.tags.TagsFragment;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class TypeSelectCallback implements Callback2 {
    public final TagsFragment fragment;
    public final KNoteBean note;

    public TypeSelectCallback(TagsFragment tagsFragment, KNoteBean kNoteBean) {
        this.fragment = tagsFragment;
        this.note = kNoteBean;
    }

    @Override
    public final void onResult(Object obj) {
        TypeBean typeBean = (TypeBean) obj;
        TagsFragment tagsFragment = this.fragment;
        NoteListModel tagViewModel = tagsFragment.getTagViewModel();
        // moveNotesToType takes a list, so the single note is wrapped in a one-element ArrayList.
        ArrayList list = CollectionsKt.arrayListOf(this.note);
        tagViewModel.moveNotesToType(typeBean.getTypeId(), list);
        tagsFragment.reloadNotes();
    }
}
