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
        Intrinsics.checkParameter(nb, "data");
        final TimesFragment fragment = viewModel;
        fragment.getClass();
        NoteActionsHelper.showNoteMenu(fragment.getCompletionRunnable(), nb, new NoteMenuListener(fragment, nb));
    }

    @Override // callbacks.ItemOneCallback
    public final void onItemTwo(Object obj) {
        KNoteBean nb = (KNoteBean) obj;
        Intrinsics.checkParameter(nb, "data");
        viewModel.getRvAdapter5().setState(true, nb);
        EventBus.getInstance().post(new MessBean<>(15, 0));
    }
}
