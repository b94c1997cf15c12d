/*
 * A cold flow: every collect reads the ideas again and emits one list. The read runs on the
 * collector's own dispatcher, since getIdeas blocks and no context switch is made.
 */
package app.core.common.ui.edit.repository

import com.zallalin.now.bean.IdeaBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The ideas of the note collectId (0: the free ideas), read once from ideadb when collected. */
class GetIdeasFlow(
    private val repository: EditRepository,
    private val collectId: Int
) : Flow<ArrayList<IdeaBean>> {
    override suspend fun collect(collector: FlowCollector<ArrayList<IdeaBean>>) {
        collector.emit(repository.getIdeas(collectId))
    }
}
