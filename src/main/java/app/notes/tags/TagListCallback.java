/*
 * Receives the tags chosen for one note and stores them on it as a comma-joined id string through
 * the fragment's view model. It then gives the adapter the current tag-name map and reloads the
 * notes for the fragment's selected tags.
 */
package app.notes.tags;

import app.adapter.NoteListAdapter;
import callback.Callback2;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.modules.main.tags.TagsFragment;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TagListCallback implements Callback2 {
    public final TagsFragment fragment;
    public final KNoteBean note;

    public TagListCallback(TagsFragment tagsFragment, KNoteBean kNoteBean) {
        this.fragment = tagsFragment;
        this.note = kNoteBean;
    }

    @Override
    public final void onResult(Object obj) {
        List list = (List) obj;
        String str = "";
        int i = 0;
        // Join the chosen tags into one string, separated by commas
        for (Object item : list) {
            int i2 = i + 1;
            // Example: tags with ids 3 and 7 give "3,7"; the index test keeps a comma off the
            // first id, and an empty list leaves the string empty, so no tags are stored.
            str = (i == 0 ? str : str + ',') + ((TagBean) item).getTagId();
            i = i2;
        }
        TagsFragment tagsFragment = this.fragment;
        tagsFragment.getTagViewModel().setNotesTag(str, CollectionsKt.arrayListOf(this.note));
        NoteListAdapter adapter = tagsFragment.getRvAdapter4();
        HashMap<String, String> tagNameHash = tagsFragment.getTagViewModel().getTagNameHash();
        // Set before loadTagNotes, so the adapter already holds the tag names when the reload
        // fills it.
        adapter.setTagMap(tagNameHash);
        tagsFragment.getTagViewModel().loadTagNotes(tagsFragment.getSelectTags4(), tagsFragment.getRvAdapter4());
    }
}
