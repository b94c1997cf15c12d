/*
 * Loads every knowledge item into all, then draws a random subset into randomList for display.
 * getData clears all, waits for fetchAll in a coroutine and then calls pickRandom. pickRandom
 * works on a copy, so all stays intact for later redraws. When startTime and endTime are both
 * positive, only items whose editTime falls within that inclusive range are drawn from.
 */
package com.zallalin.now.modules.main.random

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.base.data.source.local.repository.KnowledgeRepository
import com.zallalin.now.bean.KnowledgeBean
import kotlinx.coroutines.launch
import java.util.HashMap

class RandomVM(val repository: KnowledgeRepository) : ViewModel() {

    var count = MutableLiveData<Int>()
    var sortType = MutableLiveData<Int>()
    var randomList = MutableLiveData<ArrayList<KnowledgeBean>>(ArrayList())
    var all = MutableLiveData<ArrayList<KnowledgeBean>>(ArrayList())
    var startTime = 0L
    var endTime = 0L


    fun pickRandom() {
        randomList.value?.clear()
        var allKnowledgeBeans = ArrayList(all.value!!)
        if (startTime>0&&endTime>0){
            val beans=ArrayList<KnowledgeBean>()
            for (i in allKnowledgeBeans){
                if (endTime>=i.editTime&&i.editTime>=startTime){
                    beans.add(i)
                }
            }
            allKnowledgeBeans=beans
        }
        // The inclusive loop below runs count+1 times, so 5 items give 3 picks and 30 items give
        // 11, because count is capped at 10.
        var count = allKnowledgeBeans.size / 2
        if (count > 10) count = 10
        val knowledgeBeans = ArrayList<KnowledgeBean>()
        if (allKnowledgeBeans.size > 0) {
            for (i in 0..count) {
                val randomIndex = allKnowledgeBeans.random()
                if (!knowledgeBeans.contains(randomIndex)) {
                    knowledgeBeans.add(randomIndex)
                    // Removing the pick from the pool keeps each bean from being chosen twice.
                    allKnowledgeBeans.remove(randomIndex)
                }
            }
        }
        randomList.value?.addAll(knowledgeBeans)
        // postValue republishes the same list so observers see the new draw.
        randomList.postValue(randomList.value)
    }

    fun deleteKnowledge(knowledgeBean: KnowledgeBean, index: Int) {
        // collectId comes from the displayed entry at index, then the bean is saved with isdelete
        // and deleteTime set.
        knowledgeBean.collectId = randomList.value!![index].collectId
        knowledgeBean.deleteTime= System.currentTimeMillis()
        knowledgeBean.isdelete=true
        repository.updateKnowledge(knowledgeBean)
        randomList.value!!.removeAt(index)
        randomList.value = randomList.value
    }

    fun getData() {
        all.value!!.clear()
        viewModelScope.launch {
            repository.fetchAll(all)
            pickRandom()
        }
    }

    fun getTagNames(): HashMap<String,String>{
        val hashMap = HashMap<String,String>()
        repository.getAllTags().forEach {
            hashMap["${it.tagId}"] = it.name
        }
        return hashMap
    }
}
