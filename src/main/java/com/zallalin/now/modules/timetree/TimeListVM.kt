/*
 * Holds a time-bounded list of knowledge records as LiveData for observers. getData either pages
 * through the repository when isRefreshing is set, or runs two DAO queries over startTime to
 * endTime and publishes their combined result. queryMode decides whether each query uses the local
 * variant. reset clears the list, returns pageIndex to 0 and reloads, while deleteKnowledge marks
 * a bean deleted, persists it and drops it from the list.
 */
package com.zallalin.now.modules.timetree

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.query.QueryRepository
import com.zallalin.now.bean.KnowledgeBean
import kotlinx.coroutines.launch

class TimeListVM(private val repository: QueryRepository) : ViewModel() {

    val queryMode = MutableLiveData<Int>()

    var startTime: Long = 0 //收集开始
    var endTime: Long = 0   //收集结束

    var isRefreshing = false

    val pageIndex = MutableLiveData(0)

    val knowledgeList = MutableLiveData<ArrayList<KnowledgeBean>>(arrayListOf())

    fun deleteKnowledge(bean: KnowledgeBean, index: Int) {
        // index must be valid for the current list, or removeAt and this lookup throw; the bean
        // takes the stored item's collectId.
        bean.collectId = knowledgeList.value!![index].collectId
        bean.deleteTime = System.currentTimeMillis()
        bean.isdelete = true

        repository.delete(bean)
        knowledgeList.value!!.removeAt(index)
        // removeAt changes the list in place without notifying, so reassigning the same instance
        // triggers observers.
        knowledgeList.value = knowledgeList.value

    }

    fun reset() {
        pageIndex.value = 0
        // Clearing in place does not notify; observers see the change only when getData publishes.
        knowledgeList.value!!.clear()
        getData()
    }

    fun getData() {
        viewModelScope.launch {
            try {
                if (isRefreshing) {
                    // The inner coroutine runs apart from the outer one, so the outer try cannot
                    // catch its errors and it needs its own.
                    viewModelScope.launch {
                        // loads the current page into knowledgeList off the main thread
                        val page = pageIndex.value ?: return@launch
                        try {
                            repository.loadPage(page, knowledgeList)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    val temp = ArrayList<KnowledgeBean>()
                    queryMode.value.let {
                        // A null queryMode is not 0, so it takes the non-local queryKnowledge
                        // branch.
                        val result = if (it == 0) {
                            repository.dao().queryKnowledgeLocal(
                                true,
                                false,
                                startTime,
                                endTime
                            )
                        } else {
                            repository.dao().queryKnowledge(
                                true,
                                false,
                                startTime,
                                endTime
                            )
                        }
                        // With 3 rows from this query and 2 from the next, temp holds 5, with
                        // these 3 first.
                        temp.addAll(result)
                    }
                    queryMode.value.let {
                        val result = if (it == 0) {
                            repository.dao().queryKnowledgeLocal(
                                false,
                                false,
                                startTime,
                                endTime
                            )
                        } else {
                            repository.dao().queryKnowledge(
                                false,
                                false,
                                startTime,
                                endTime
                            )
                        }
                        temp.addAll(result)
                    }
                    // postValue swaps in a new list rather than appending, so pageIndex plays no
                    // part on this path.
                    knowledgeList.postValue(temp)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
