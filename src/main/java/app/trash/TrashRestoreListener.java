/*
 * Handles the category chosen in the trash screen's picker: each note in deleteList is saved
 * through the DAO as a NoteBean moved to the chosen typeId, then dropped from the view model's
 * LiveData list. The same list is then re-set on the LiveData so observers redraw. Finally the
 * toolbar icons are switched, an EventBus message is posted for other screens and a success toast
 * is shown.
 */
package app.trash;

import util.ToastUtils;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.zallalin.now.R;
import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.modules.trash.TrashActivity;

import org.greenrobot.eventbus.EventBus;

import callback.Callback2;

import java.util.ArrayList;

public final class TrashRestoreListener implements Callback2 {

    public final TrashActivity activity; // 回收站Activity
    public final ArrayList<KNoteBean> deleteList; // 要移动的笔记列表

    // 构造函数
    public TrashRestoreListener(TrashActivity activity, ArrayList<KNoteBean> deleteList) {
        this.activity = activity;
        this.deleteList = deleteList;
    }

    @Override
    public final void onResult(Object t) {
        // 获取要移动到的分类
        TypeBean typeBean = (TypeBean) t;
        int typeId = typeBean.getTypeId();

        // 遍历笔记列表
        TrashViewModel viewModel = activity.getViewModel();
        MutableLiveData<ArrayList<KNoteBean>> notesView = viewModel.notes;
        // Each note is rebuilt field by field, with typeId as the new category and 0L and false in
        // two positions instead of the bean's own values.
        for (KNoteBean bean : deleteList) {
            // 将笔记移动到所选分类
            viewModel.collectDao.updateNote(new NoteBean(bean.getCollectId(), bean.getTitle(), bean.getContent(), bean.getShortcut(), bean.getCreateTime(), bean.getEditTime(), 0L, typeId, bean.getAction(), false, bean.isTop(),bean.getTopTime(),bean.getHost()));
            // 在笔记列表中移除该笔记
            ArrayList<KNoteBean> noteBeans = notesView.getValue();
            // A LiveData value can be null, so removal is skipped then; the DAO update above has
            // still run.
            if (noteBeans != null) {
                // The list is changed in place, which alone notifies no observer; removal relies
                // on KNoteBean equality.
                noteBeans.remove(bean);
            }
        }

        // 刷新界面
        notesView.setValue(notesView.getValue());

        // 隐藏移动按钮
        activity.getBaseBinding().avatarIcon.setVisibility(View.GONE);
        // 更改清空按钮的图标
        activity.getBaseBinding().menuIcon.setImageResource(R.drawable.clear);
        // 显示清空按钮
        activity.getBaseBinding().backIcon.setVisibility(View.VISIBLE);

        // 发送EventBus消息
        EventBus.getDefault().post(new MessBean<>(0, 0));

        // 显示结果提示
        ToastUtils.showToast(activity, activity.getString(R.string.restore_success));
    }
}
