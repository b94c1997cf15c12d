/*
 * Holds the state of a filtered, paged knowledge list and asks the repository to fill it. applyTip
 * must run first: it clears the repository cache, sets typeId, and reads the book id, sort type
 * and position from preferences, because getData dereferences these with !!. refresh and loadMore
 * set the start index and call getData, which launches loadKnowledge to write into knowledgeList.
 */
package com.zallalin.now.modules.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.query.data.repository.knowledge.KnowledgeRepository
import app.net.query.prefs.PrefKeys
import com.zallalin.now.bean.KnowledgeBean
import com.zallalin.now.bean.TipBean
import kotlinx.coroutines.launch
import java.util.HashMap

class TabListVM(val repository: KnowledgeRepository) : ViewModel() {
    var position = MutableLiveData<Int>()
    var sortType = MutableLiveData<Int>()
    var bookId = MutableLiveData<Int>()
    var typeId = MutableLiveData<Int>()

    /**
     * Start offset passed to loadKnowledge: 0 after refresh, the current list size after loadMore.
     */
    var index = MutableLiveData(0)
    var knowledgeList = MutableLiveData(arrayListOf<KnowledgeBean>())

    fun applyTip(tipBean: TipBean) {
        repository.clearCache()
        typeId.value = tipBean.typeId
        // Falls back to -2 when no book id has been stored.
        bookId.value = repository.preferences().getInt(PrefKeys.BOOK_ID, -2)
        sortType.value = repository.preferences().getInt(PrefKeys.SORT_TYPE)
        position.value = repository.preferences().getInt(PrefKeys.POSITION)
        // Clears the list in place without reassigning the value, so observers are not notified
        // here.
        knowledgeList.value!!.clear()
    }

    fun setPosition(position:Int){
        repository.preferences().putInt(PrefKeys.POSITION,position)
        this.position.value=position
    }

    fun loadMore() {
        // With 20 items loaded, the next page is requested from offset 20.
        index.value=knowledgeList.value!!.size
        viewModelScope.launch {
            getData()
        }
    }

    fun getData() {
        try {
            // Only a typeId of -1 loads by the stored book id; otherwise -2 is passed
            if (typeId.value != -1) viewModelScope.launch {
                repository.loadKnowledge(
                    index.value!!,
                    typeId.value!!, sortType.value!!, knowledgeList, -2
                )
            }
            else viewModelScope.launch {
                repository.loadKnowledge(
                    index.value!!,
                    typeId.value!!,
                    sortType.value!!,
                    knowledgeList,
                    bookId.value!!
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteKnowledge(bean: KnowledgeBean, i: Int) {
        // The caller's bean takes the collectId of the item at index i, then is saved as deleted,
        // stamped with the current time.
        bean.collectId = knowledgeList.value!![i].collectId
        bean.deleteTime = System.currentTimeMillis()
        bean.isdelete = true
        repository.updateKnowledge(bean)
        knowledgeList.value!!.removeAt(i)
        // Reassigning the same list notifies observers of the in-place removal.
        knowledgeList.value = knowledgeList.value
    }

    fun tagNameMap(): HashMap<String, String> {
        val hashMap = hashMapOf<String, String>()
        repository.getTags().forEach {
            // Keys are tag ids as strings, mapped to tag names.
            hashMap[it.tagId.toString()] = it.name
        }
        return hashMap
    }

    fun refresh() {
        index.value=0
        // Clearing first means the reload starts from an empty list at offset 0.
        knowledgeList.value!!.clear()
        getData()
    }
}
