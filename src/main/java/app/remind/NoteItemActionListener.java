/*
 * Routes the two item callbacks of a note list to the fragment. onItemTwo hides the refresh
 * button, switches the adapter into a state tied to the tapped note and posts a MessBean with code
 * 15 on the default EventBus. onItemOne opens the note menu for that note, with a
 * RandomActionHandler bound to the same fragment and note.
 */
package app.remind;

import app.folder.NoteActionsHelper;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.modules.main.random.RandomFragment;
import org.greenrobot.eventbus.EventBus;
import callback.ItemOneCallback;

import kotlin.jvm.internal.Intrinsics;

public final class NoteItemActionListener implements ItemOneCallback {
    public final RandomFragment owner;

    @Override
    public final void onItemTwo(Object obj) {
        KNoteBean kNoteBean = (KNoteBean) obj;
        Intrinsics.checkNotNullParameter(kNoteBean, "data");
        RandomFragment randomFragment = this.owner;
        randomFragment.getClass();
        // 8 is View.GONE, so the hidden button also takes up no layout space.
        randomFragment.getBinding().btnRefresh.setVisibility(8);
        randomFragment.getAdapter().setState(true, kNoteBean);
        EventBus.getDefault().post(new MessBean<>(15, 0));
    }

    @Override
    public final void onItemOne(Object obj) {
        KNoteBean kNoteBean = (KNoteBean) obj;
        Intrinsics.checkNotNullParameter(kNoteBean, "data");
        RandomFragment randomFragment = this.owner;
        randomFragment.getClass();
        // requireActivity throws if the fragment is not attached to an activity when the item is
        // tapped.
        NoteActionsHelper.showNoteMenu(randomFragment.requireActivity(), kNoteBean, new RandomActionHandler(randomFragment, kNoteBean));
    }

    public NoteItemActionListener(RandomFragment randomFragment) {
        this.owner = randomFragment;
    }
}
