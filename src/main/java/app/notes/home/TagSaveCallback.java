/*
 * Receives the tags chosen for one note and joins their ids into a comma-separated string. The
 * view model's setTags gets that string with the note in a one-item list. The adapter's tags are
 * then copied from the view model, and the view model is refreshed.
 */
package app.notes.home;

import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.TagBean;
import com.zallalin.now.modules.main.home.tab.TabListFragment;

import callback.Callback2;



import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TagSaveCallback implements Callback2 {

    public final KNoteBean note;

    public final TabListFragment fragment;

    public TagSaveCallback(TabListFragment tabListFragment, KNoteBean kNoteBean) {
        this.fragment = tabListFragment;
        this.note = kNoteBean;
    }

    @Override
    public final void onResult(Object obj) {
        List bean = (List) obj;
        String str = "";
        int i = 0;
        // Build the combined tag string, separating entries after the first with commas.
        for (Object item : bean) {
            int nextIndex = i + 1;
            TagBean tagBean = (TagBean) item;
            // Ids 3, 7 and 9 become "3,7,9"; an empty list leaves the empty string, which is still
            // passed to setTags.
            str = (i == 0 ? str : str + ',') + tagBean.getTagId();
            i = nextIndex;
        }
        this.fragment.getViewModel().setTags(str, CollectionsKt.arrayListOf(new KNoteBean[]{this.note}));
        this.fragment.getRvAdapter().tags = this.fragment.getViewModel().getTags();
        this.fragment.getViewModel().refresh();
    }
}
