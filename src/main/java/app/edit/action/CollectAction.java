/*
 * Handles a collect result from the edit screen by branching on its collect id. An id of 0 is
 * ignored. An id of 1 stores the title as a new idea through the view model. Any other id launches
 * a coroutine in the view model's scope that runs SaveCollectJob on the bean. Both stored cases
 * then show a toast through the host activity.
 */
package app.edit.action;

import com.zallalin.now.R;
import com.zallalin.now.bean.CollectBean;
import com.zallalin.now.bean.IdeaBean;
import com.zallalin.now.modules.edit.vm.EditViewModel;

import java.util.Objects;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import util.ToastUtils;

import app.base.list.ResultCallback;
import app.base.BaseActivity;
import app.vm.edit.SaveCollectJob;

public final class CollectAction implements ResultCallback {
    public final EditViewModel viewModel;
    public final EditHost navigator;

    @Override
    public void accept(Object o) {
        CollectBean bean = (CollectBean) o;
        if (bean.getCollectId() != 0) {
            BaseActivity context;
            String str;
            if (bean.getCollectId() == 1) {
                // The new idea is stamped with the current time in milliseconds and carries the
                // bean's title.
                IdeaBean ideaBean = new IdeaBean(System.currentTimeMillis(), bean.getTitle(), 0, 0);
                viewModel.addIdeas(ideaBean);
                context = navigator.getBaseActivity();
                str = navigator.getBaseActivity().getString(R.string.input_idea_ok);
            } else {
                EditViewModel viewModel = this.viewModel;
                Objects.requireNonNull(viewModel);
                BuildersKt.launch(
                        ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new SaveCollectJob(viewModel, bean));
                context = navigator.getBaseActivity();
                str = navigator.getBaseActivity().getString(R.string.input_zsk);
            }
            // In the coroutine branch the toast appears as soon as the job is launched, before it
            // has finished.
            ToastUtils.showToast(context, str);
        }
    }

    public CollectAction(EditViewModel viewModel, EditHost navigator) {
        this.viewModel = viewModel;
        this.navigator = navigator;
    }
}
