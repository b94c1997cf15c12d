/*
 * Finds ideas matching query through the view model's DAO and passes that single list to the
 * collector; run suspends until delivery.
 */
package app.edit

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow as FlowBuilder
import com.zallalin.now.bean.IdeaBean
import callback.Callback2
import kotlinx.coroutines.Dispatchers as CoroutineDispatchers

/**
 * 灵感搜索的协程实现
 */
class SearchIdeasCoroutine(
    private val viewModel: NoteEditViewModel,
    private val query: String,
    private val collector: Callback2<ArrayList<IdeaBean>>
) {
    suspend fun run() {
        FlowBuilder {
            val list = viewModel.ideadbDao.getIdeasByKeyword(query) as ArrayList<IdeaBean>
            emit(list)
        }.flowOn(CoroutineDispatchers.IO).collect { emitValue(it) }
    }

    /**
     * Runs in the caller's context of run; flowOn shifts only the keyword query to IO.
     */
    private fun emitValue(value: ArrayList<IdeaBean>) {
        collector.onResult(value)
    }
}
