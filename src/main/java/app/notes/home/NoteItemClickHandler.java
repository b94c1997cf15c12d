/*
 * Handles the two item callbacks for a note in the tab list. The first opens the note menu in the
 * fragment's activity, routing choices to a NoteActionHandler bound to the fragment and that note.
 * The second posts a MessBean with code 15 on the default EventBus and calls the adapter's
 * setState with true and the note.
 */
package app.notes.home;

import app.folder.NoteActionsHelper;

import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.modules.main.home.tab.TabListFragment;

import callback.ItemOneCallback;

import org.greenrobot.eventbus.EventBus;

public final class NoteItemClickHandler implements ItemOneCallback {
    public final TabListFragment tabFragment;

    public NoteItemClickHandler(TabListFragment tabListFragment) {
        this.tabFragment = tabListFragment;
    }

    @Override
    public final void onItemOne(Object obj) {
        KNoteBean data = (KNoteBean) obj;
        NoteActionsHelper.showNoteMenu(this.tabFragment.requireActivity(), data, new NoteActionHandler(this.tabFragment, data));
    }

    @Override
    public final void onItemTwo(Object obj) {
        KNoteBean data = (KNoteBean) obj;
        EventBus.getDefault().post(new MessBean<>(15, 0));
        this.tabFragment.getRvAdapter().setState(true, data);
    }
}
