/*
 * Handles the two actions on a note in the list. The first opens the note menu. The second sets
 * the adapter's state to true for that note and posts an event.
 */
package ui.calendar;

import kotlin.jvm.internal.Intrinsics;

import app.folder.NoteActionsHelper;

import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.modules.main.time.TimesFragment;

import org.greenrobot.eventbus.EventBus;

import callback.ItemOneCallback;

public final class TimeItemClickListener implements ItemOneCallback {

    public final TimesFragment viewModel;

    public TimeItemClickListener(TimesFragment TimesFragment) {
        this.viewModel = TimesFragment;
    }

    @Override // callbacks.ItemOneCallback
    public final void onItemOne(Object obj) {
        KNoteBean nb = (KNoteBean) obj;
        // Throws if the callback delivers null.
        Intrinsics.checkNotNullParameter(nb, "data");
        final TimesFragment fragment = viewModel;
        fragment.getClass();
        // NoteMenuListener is given the fragment and this same note.
        NoteActionsHelper.showNoteMenu(fragment.requireActivity(), nb, new NoteMenuListener(fragment, nb));
    }

    @Override // callbacks.ItemOneCallback
    public final void onItemTwo(Object obj) {
        KNoteBean nb = (KNoteBean) obj;
        Intrinsics.checkNotNullParameter(nb, "data");
        viewModel.getRvAdapter().setState(true, nb);
        // The event is posted on the default EventBus after the adapter state has changed.
        EventBus.getDefault().post(new MessBean<>(15, 0));
    }
}
