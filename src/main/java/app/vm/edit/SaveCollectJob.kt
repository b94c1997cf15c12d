/*
 * A suspend function object that inserts one collect entry through the view model's repository and
 * then posts a reload event.
 */
package app.vm.edit

import com.zallalin.now.bean.CollectBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.modules.edit.vm.EditViewModel
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

/**
 * Saves the note CollectAction picked as a collect entry (on the IO dispatcher), then tells the
 * lists to refresh, as EditViewModel.addCollect does. Java starts it with
 * `BuildersKt.launch(viewModelScope, ..., new SaveCollectJob(viewModel, bean))`.
 */
class SaveCollectJob(
    private val viewModel: EditViewModel,
    private val bean: CollectBean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The event is posted only after the insert has returned. If the insert throws, no event
        // is sent.
        viewModel.repository.insertCollect(bean)
        EventBus.getDefault().post(MessBean(0, 0))
    }
}
