package app.edit

import kotlinx.coroutines.flow.FlowKt as flowOnDispatcher
import app.flow.FlowBuilder
import com.zallalin.now.bean.IdeaBean
import callback.Callback2
import kotlinx.coroutines.Dispatchers as CoroutineDispatchers

/**
 * 获取灵感列表的协程实现
 */
class GetIdeasCoroutine(
    private val viewModel: EditVM,
    private val collector: Callback2<ArrayList<IdeaBean>>
) {
    suspend fun run() {
        flowOnDispatcher(FlowBuilder {
            // Loads type 0 ideas on the IO dispatcher. The cast throws if the DAO returns
            // something other than an ArrayList.
            val list = viewModel.ideadbDao.getIdeasByType(0) as ArrayList<IdeaBean>
            emit(list)
        }, CoroutineDispatchers.IO).collect(this::emitValue)
    }

    private fun emitValue(value: ArrayList<IdeaBean>) {
        collector.applyType(value)
    }
}
