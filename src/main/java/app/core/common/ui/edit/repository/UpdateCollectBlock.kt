/*
 * This can be used as a launch block. The scope goes unused, and the update blocks whichever
 * thread the coroutine was started on.
 */
package app.core.common.ui.edit.repository

import com.zallalin.now.bean.CollectBean
import kotlinx.coroutines.CoroutineScope

/** The IO part of EditViewModel.updateCollect: writes the edited note over its row. */
class UpdateCollectBlock(
    private val repository: EditRepository,
    private val bean: CollectBean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.updateCollect(bean)
}
