/*
 * Handles the two item actions of the tags screen's note list. The first opens a note menu on the
 * fragment's dialog context and routes the choice to a NoteActionListener bound to that fragment
 * and note. The second marks the note in the list adapter and posts a MessBean with code 15 on the
 * default EventBus.
 */
package app.notes.tags;

import callback.ItemOneCallback;
import org.greenrobot.eventbus.EventBus;
import app.folder.NoteActionsHelper;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.modules.main.tags.TagsFragment;

public final class NoteItemClickListener implements ItemOneCallback {
    public final TagsFragment fragment;

    public NoteItemClickListener(TagsFragment tagsFragment) {
        this.fragment = tagsFragment;
    }

    @Override
    public final void onItemOne(Object obj) {
        // The cast assumes the list passes a KNoteBean; any other object throws
        // ClassCastException.
        KNoteBean kNoteBean = (KNoteBean) obj;
        TagsFragment tagsFragment = this.fragment;
        NoteActionsHelper.showNoteMenu(tagsFragment.getDialogContext(), kNoteBean, new NoteActionListener(tagsFragment, kNoteBean));
    }

    @Override
    public final void onItemTwo(Object obj) {
        KNoteBean kNoteBean = (KNoteBean) obj;
        TagsFragment tagsFragment = this.fragment;
        tagsFragment.getRvAdapter4().setState(true, kNoteBean);
        EventBus.getDefault().post(new MessBean<>(15, 0));
    }
}
