/*
 * Holds the state for one home-tab list and pages knowledge items into a shared LiveData list
 * through the repository. selectTip must run first, because it sets typeId, bookId, sortType and
 * status, which getData unwraps with !!, and it clears the list. refresh restarts from offset 0.
 * loadMore uses the current list size as the next offset, so fetchKnowledge appends each page to
 * the same list object it receives.
 */
package com.zallalin.now.modules.main.home.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.base.data.source.local.repository.KnowledgeRepository
import app.core.base.utils.SettingKeys
import com.zallalin.now.bean.KnowledgeBean
import com.zallalin.now.bean.TipBean
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * 每一个主页标签列表的viewModel
 */
class TabListVM(val repository: KnowledgeRepository) : ViewModel() {

    var status = MutableLiveData<Int>()
    var sortType = MutableLiveData<Int>()
    var bookId = MutableLiveData<Int>()
    var typeId = MutableLiveData<Int>()
    var index = MutableLiveData<Int>(0)
    var knowledgeList = MutableLiveData<ArrayList<KnowledgeBean>?>(ArrayList())


    /**
     * 选择一个新的标签，那么之前的缓存都要清空
     */
    fun selectTip(tipBean: TipBean) {
        repository.resetCache()
        typeId.value = tipBean.typeId
        // Falls back to -2 when no book is stored, which is the same value getData sends when
        // filtering by type.
        bookId.value = repository.getSettings().getInt(SettingKeys.BOOK_ID, -2)
        sortType.value = repository.getSettings().getInt(SettingKeys.SORT_TYPE)
        status.value = repository.getSettings().getInt(SettingKeys.STATUS)
        knowledgeList.value!!.clear()
    }

    fun deleteKnowledge(knowledgeBean: KnowledgeBean, index: Int) {
        // The passed bean takes the collectId of the list entry at index, then is saved as a soft
        // delete with a timestamp.
        knowledgeBean.collectId = knowledgeList.value!![index].collectId
        knowledgeBean.deleteTime= System.currentTimeMillis()
        knowledgeBean.isdelete=true
        repository.updateKnowledge(knowledgeBean)
        knowledgeList.value!!.removeAt(index)
        // Assigning the same list back notifies observers, since removeAt alone changes the list
        // without triggering LiveData.
        knowledgeList.value = knowledgeList.value
    }

    fun getData() {
        try {
            // typeId 为 -1 时按 bookId 查询，否则 bookId 传 -2
            if (typeId.value != -1) {
                viewModelScope.launch {
                    repository.fetchKnowledge(
                        index.value!!, typeId.value!!, sortType.value!!,
                        knowledgeList, -2
                    )
                }
            } else {
                viewModelScope.launch {
                    repository.fetchKnowledge(
                        index.value!!, typeId.value!!, sortType.value!!,
                        knowledgeList, bookId.value!!
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getTagNames(): HashMap<String,String>{
        val hashMap = HashMap<String,String>()
        repository.getAllTags().forEach {
            // Keys are tagIds as strings, so tagId 3 gives the key "3".
            hashMap["${it.tagId}"] = it.name
        }
        return hashMap
    }

    fun loadMore() {
        // With 20 items loaded, the next fetch starts at offset 20.
        index.value = knowledgeList.value!!.size
        viewModelScope.launch {
            getData()
        }
    }

    fun refresh() {
        index.value = 0
        knowledgeList.value!!.clear()
        getData()
    }
}
