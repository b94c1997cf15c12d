/*
 * Keeps the knowledge list shown on the random screen in LiveData, filled by the repository's
 * random query. It also soft-deletes items through the repository and builds a tag lookup map.
 */
package com.zallalin.now.modules.random

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.core.main.feature.data.repository.KnowledgeRepository

import com.zallalin.now.bean.KnowledgeBean

import kotlinx.coroutines.launch

class RandomVM(val repository: KnowledgeRepository):
    ViewModel() {

    var countData = MutableLiveData<Int>()

    var positionData = MutableLiveData<Int>()

    var knowledgeList = MutableLiveData(arrayListOf<KnowledgeBean>())

    fun deleteItem(bean: KnowledgeBean,index:Int){
        // The stored collectId is taken from the list entry at index, so the update targets the
        // item the screen shows.
        bean.collectId = knowledgeList.value!![index].collectId
        bean.deleteTime = System.currentTimeMillis()
        bean.isdelete = true
        repository.updateKnowledge(bean)
        knowledgeList.value!!.removeAt(index)
        // Removing in place does not notify observers, so the same list is assigned back to
        // trigger them; this must run on the main thread.
        knowledgeList.value = knowledgeList.value
    }

    fun getTagMap(): HashMap<String, String> {
        val tagMap = HashMap<String, String>()
        val tagList = repository.getTags()
        for (tagBean in tagList) {
            // Tag ids become string keys, and a repeated id keeps the last name.
            tagMap[tagBean.tagId.toString()] = tagBean.name
        }
        return tagMap
    }

    fun getData(){
        knowledgeList.value!!.clear()
        viewModelScope.launch {
            // The LiveData itself is passed so the repository can fill it after the clear above.
            repository.queryRandom(knowledgeList)
        }
    }

    fun refreshData(){
        knowledgeList.value!!.clear()
        viewModelScope.launch {
            getData()
        }
    }
}
