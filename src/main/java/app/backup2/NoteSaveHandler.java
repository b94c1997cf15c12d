/*
 * Saves a note result according to its collect id. An id of 0 saves nothing. An id of 1 stores the
 * note's title as a new idea through the view model's idea DAO. Any other id inserts the whole
 * note and posts an event. Both saving paths end with a save-success toast.
 */
package app.backup2;

import com.zallalin.now.R;
import com.zallalin.now.bean.IdeaBean;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.modules.main.home.MainFragment;

import callback.Callback2;

import app.note.dao.IdeaDao2;

import org.greenrobot.eventbus.EventBus;

import util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NoteSaveHandler implements Callback2<NoteBean> {
    public final MainFragment home;

    public NoteSaveHandler(MainFragment home) {
        this.home = home;
    }

    @Override
    public final void onResult(NoteBean o) {
        NoteBean bean = (NoteBean) o;
        Intrinsics.checkNotNullParameter(bean, "bean");
        // With collect id 0 nothing is stored and no toast is shown.
        if (bean.getCollectId() == 0) {
            return;
        }
        if (bean.getCollectId() == 1) {
            IdeaDao2 dao = home.getViewModel().ideaDao;
            if (dao != null) {
                long now = System.currentTimeMillis();
                // The idea is stamped with the current time in milliseconds and keeps only the
                // note's title.
                IdeaBean idea = new IdeaBean(now, bean.getTitle(), 0, 0);
                dao.insertIdea(idea);
                ToastUtils.showFragmentToast(home, home.getString(R.string.save)
                        + home.getString(R.string.success));
            } else {
                // A null DAO raises the uninitialized-property error named ideadbDao, so the toast
                // is skipped.
                Intrinsics.throwUninitializedPropertyAccessException("ideadbDao");
                throw null;
            }
        } else {
            home.getViewModel().getNoteDao().insertNote(bean);
            // A MessBean built with two zeros is posted on the default EventBus after the insert.
            EventBus.getDefault().post(new MessBean<>(0, 0));
            ToastUtils.showFragmentToast(home, home.getString(R.string.save)
                    + home.getString(R.string.success));
        }
    }
}
