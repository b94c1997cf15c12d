/*
 * Handles the type chosen in the type picker. It resets the activity's menu, moves the adapter's
 * notes to the chosen type id through LockModel, and switches the adapter's state off. Finally it
 * refreshes the view model and posts MessBean(0, 2) on the default EventBus.
 */
package app.lock;

import app.base.BaseViewModel;
import callback.Callback2;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;

import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.lock.LockActivity;

import java.util.ArrayList;

public final class LockTypeSelectListener implements Callback2 {
    public final LockActivity activity;

    public LockTypeSelectListener(LockActivity activity) {
        this.activity = activity;
    }

    // 把列表中的笔记移到所选分类，并通知刷新
    @Override
    public void onResult(Object obj) {
        TypeBean bean = (TypeBean) obj;
        Intrinsics.checkNotNullParameter(bean, "bean");
        activity.resetMenu();
        LockModel viewModel = activity.getViewModel();
        // Every item the adapter holds is passed unfiltered, so any filtering is left to
        // moveNotes.
        ArrayList<KNoteBean> arrayList = activity.getRvAdapter().getItems();
        viewModel.moveNotes(bean.getTypeId(), arrayList);
        activity.getRvAdapter().setState(false);
        activity.getViewModel().refresh();
        EventBus.getDefault().post(new MessBean<>(0, 2));
    }
}
