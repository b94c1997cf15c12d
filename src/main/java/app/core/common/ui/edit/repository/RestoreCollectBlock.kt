/*
 * As a suspend (CoroutineScope) -> Unit it can serve as a launch block. The scope is ignored, and
 * the blocking write runs on whatever dispatcher launched it.
 */
package app.core.common.ui.edit.repository

import com.zallalin.now.bean.CollectBean
import kotlinx.coroutines.CoroutineScope

/** The IO part of EditViewModel.restoreCollect: takes the note out of the trash. */
class RestoreCollectBlock(
    private val bean: CollectBean,
    private val repository: EditRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.restoreCollect(bean)
}
