/*
 * Takes the tag list picked in the tag dialog and makes it the note editor's selection. It then
 * rebuilds the matching list of tag names and redraws the tag list.
 */
package app.edit;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalin.now.bean.TagBean;

import callback.Callback2;

import java.util.Iterator;
import java.util.List;

public final class TagListUpdater implements Callback2 {
    public final NoteEditActivity activity;

    @Override
    public final void onResult(Object value) {
        // The chosen tags become the note's selection (saved with the note); the names come from
        // that selection.
        List bean = (List) value;
        Intrinsics.checkNotNullParameter(bean, "bean");
        NoteEditActivity noteEditActivity = activity;
        // Clearing before addAll replaces the old selection, so tags that are picked again are not
        // duplicated.
        noteEditActivity.getSelectedTags().clear();
        noteEditActivity.getSelectedTags().addAll(bean);
        noteEditActivity.getTagNames().clear();
        // Names are rebuilt from the new selection in order, keeping both lists the same length
        // and aligned by position.
        Iterator it = noteEditActivity.getSelectedTags().iterator();
        while (it.hasNext()) {
            noteEditActivity.getTagNames().add(((TagBean) it.next()).getName());
        }
        RecyclerView.Adapter adapter = noteEditActivity.tagAdapter;
        // When the adapter is not created yet, only the redraw is skipped. The lists are still
        // updated.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public TagListUpdater(NoteEditActivity noteEditActivity) {
        this.activity = noteEditActivity;
    }
}
