/*
 * Keeps a LiveData list of KnowledgeBean records, filled by QueryRepository.query and soft-deleted
 * through repository.update. reset zeroes index and empties the list before calling getData.
 */
package com.zallalin.now.modules.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.query.QueryRepository
import com.zallalin.now.bean.KnowledgeBean
import kotlinx.coroutines.launch

class LockModel(val repository: QueryRepository) : ViewModel() {


    var isEditMode = MutableLiveData<Boolean>()
    var index = MutableLiveData<Int>(0)
    var sortType = MutableLiveData<Int>();

    var beanList = MutableLiveData<ArrayList<KnowledgeBean>>(arrayListOf())


    fun deleteItem(bean: KnowledgeBean, position: Int) {
        // position must be a valid index into beanList; the listed item's collectId is copied onto
        // bean before the update.
        val item = beanList.value!![position]
        bean.collectId = item.collectId
        bean.setDeleteTime(System.currentTimeMillis())
        bean.isdelete = true
        repository.update(bean)
        beanList.value!!.removeAt(position)
        // re-emit the same list so observers refresh
        beanList.value = beanList.value
    }

    fun reset() {
        index.value = 0
        beanList.value!!.clear()
        getData()
    }

    fun getData() {
        viewModelScope.launch {
            // sortType starts without a value, so it must be set before this runs or the !!
            // throws.
            repository.query(index.value!!, sortType.value!!, beanList)
        }
    }
}
