package app.edit

import kotlinx.coroutines.flow.FlowKt as flowOnDispatcher
import app.flow.FlowBuilder
import com.zallalin.now.bean.IdeaBean
import callback.Callback2
import kotlinx.coroutines.Dispatchers as CoroutineDispatchers

/**
 * 灵感搜索的协程实现
 */
class SearchIdeasCoroutine(
    private val viewModel: EditVM,
    private val query: String,
    private val collector: Callback2<ArrayList<IdeaBean>>
) {
    suspend fun run() {
        flowOnDispatcher(FlowBuilder {
            // The keyword search runs on the IO dispatcher. The cast throws if the DAO result is
            // not an ArrayList.
            val list = viewModel.ideadbDao.getIdeasByKeyword(query) as ArrayList<IdeaBean>
            emit(list)
        }, CoroutineDispatchers.IO).collect(this::emitValue)
    }

    private fun emitValue(value: ArrayList<IdeaBean>) {
        collector.applyType(value)
    }
}
