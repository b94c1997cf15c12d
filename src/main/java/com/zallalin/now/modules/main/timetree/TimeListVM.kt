/*
 * Holds a time-bounded list of KnowledgeBean items in LiveData for observers. loadData takes one
 * of two paths: when usingCache is set it hands the current page and the list LiveData to the
 * repository, otherwise it queries the DAO twice, pinned (top) items first and then the rest, and
 * posts the combined list. startTime, endTime and filterMode must be set before loading, since
 * both DAO queries read them. deleteItem and refresh change the list in place and then rely on a
 * reassignment or a reload to notify observers.
 */
package com.zallalin.now.modules.main.timetree

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.shared.feature.main.timeline.repository.TimeRepository
import com.zallalin.now.bean.KnowledgeBean
import kotlinx.coroutines.launch

class TimeListVM(
    val repository: TimeRepository
) : ViewModel() {
    var startTime = 0L
    var endTime = 0L
    var filterMode = MutableLiveData<Int>()

    var page = MutableLiveData(0)
    var knowledgeList = MutableLiveData(ArrayList<KnowledgeBean>())
    var usingCache: Boolean = false

    fun deleteItem(bean: KnowledgeBean, position: Int) {
        // The collectId comes from the in-memory entry at position, so position must index the
        // list observers were given; an out-of-range position throws before anything is written.
        bean.collectId = knowledgeList.value!![position].collectId
        bean.deleteTime = System.currentTimeMillis()
        bean.isdelete = true
        repository.update(bean)
        knowledgeList.value!!.removeAt(position)
        // removeAt alone does not notify observers, so the same list instance is assigned again to
        // trigger them.
        knowledgeList.value = knowledgeList.value
    }

    fun loadData() {
        viewModelScope.launch {
            try {
                if (usingCache) {
                    viewModelScope.launch {
                        val currentPage = page.value
                        if (currentPage != null) {
                            try {
                                repository.loadKnowledge(currentPage, knowledgeList)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } else {
                    // Only a filterMode of exactly 0 selects queryFiltered; null or any other
                    // value falls through to queryAll.
                    val data2 = if (filterMode.value == 0) {
                        repository.dao().queryFiltered(
                            top = true,
                            delete = false,
                            startTime = startTime,
                            endTime = endTime
                        )
                    } else {
                        repository.dao().queryAll(
                            top = true,
                            delete = false,
                            startTime = startTime,
                            endTime = endTime
                        )
                    }

                    // The top=true results start the list, so pinned items come first; for example
                    // 2 pinned and 5 other rows give 7 entries with the pinned two at the front.
                    val data = data2 as ArrayList<KnowledgeBean>
                    val data1 = if (filterMode.value == 0) {
                        repository.dao().queryFiltered(
                            top = false,
                            delete = false,
                            startTime = startTime,
                            endTime = endTime
                        )
                    } else {
                        repository.dao().queryAll(
                            top = false,
                            delete = false,
                            startTime = startTime,
                            endTime = endTime
                        )
                    }
                    data.addAll(data1)
                    // The posted list replaces the previous value as a whole rather than being
                    // appended to it.
                    knowledgeList.postValue(data)
                }
            } catch (e: Exception) {
                // A failing query is only printed, so the list keeps its previous value.
                e.printStackTrace()
            }
        }
    }

    fun refresh() {
        page.value = 0
        // clear() mutates the list without notifying, so observers see the change only once
        // loadData delivers new data.
        knowledgeList.value!!.clear()
        loadData()
    }
}
