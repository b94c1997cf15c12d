/*
 * Reads type-0 ideas from the view model's DAO and passes that single list to the collector; run
 * suspends until it is delivered.
 */
package app.edit

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow as FlowBuilder
import com.zallalin.now.bean.IdeaBean
import callback.Callback2
import kotlinx.coroutines.Dispatchers as CoroutineDispatchers

/**
 * 获取灵感列表的协程实现
 */
class GetIdeasCoroutine(
    private val viewModel: NoteEditViewModel,
    private val collector: Callback2<ArrayList<IdeaBean>>
) {
    suspend fun run() {
        FlowBuilder {
            val list = viewModel.ideadbDao.getIdeasByType(0) as ArrayList<IdeaBean>
            emit(list)
        }.flowOn(CoroutineDispatchers.IO).collect { emitValue(it) }
    }

    /**
     * Runs in the caller's context of run, since flowOn moves only the query block to IO.
     */
    private fun emitValue(value: ArrayList<IdeaBean>) {
        collector.onResult(value)
    }
}
