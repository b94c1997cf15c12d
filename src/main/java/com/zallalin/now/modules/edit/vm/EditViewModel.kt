/*
 * Holds the editor's state in LiveData (current and original type, types, tips, notebooks, ideas)
 * and runs each repository call in viewModelScope, so work stops when the ViewModel is cleared.
 * Note writes post a MessBean on EventBus once the repository work returns: insert and restore
 * post (0, 0), and update posts (0, 1). Callers must set type, and for updates oldType, before
 * saving.
 */
package com.zallalin.now.modules.edit.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callback.Callback2 as ListCallback
import app.core.common.ui.edit.repository.EditRepository
import app.core.common.ui.edit.repository.GetIdeasFlow
import app.core.common.ui.edit.repository.RestoreCollectBlock
import app.core.common.ui.edit.repository.UpdateCollectBlock
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.CollectBean
import com.zallalin.now.bean.IdeaBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.TipBean
import com.zallalin.now.bean.TypeBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class EditViewModel(
    val repository: EditRepository
) : ViewModel() {
    var type = MutableLiveData<Int>()
    /**
     * Starts at -1 and is read through originType.
     */
    var oldType = MutableLiveData(-1)
    var tips = MutableLiveData<ArrayList<TipBean>>(ArrayList())
    var types = MutableLiveData<ArrayList<TypeBean>>(ArrayList())
    var ideas = MutableLiveData<ArrayList<IdeaBean>>(ArrayList())

    /** The no-argument constructor ViewModelProvider's default factory calls (SuperEditActivity). */
    constructor() : this(EditRepository())

    /** The type the loaded note had, the name SuperEditActivity reads it by. */
    val originType: MutableLiveData<Int> get() = oldType

    /** The types the type dialog offers, filled by loadTypeList. */
    val typeList: MutableLiveData<ArrayList<TipBean>> get() = tips

    /** The notebooks the type dialog groups the types by, filled by loadTypeList. */
    var booklist = MutableLiveData<ArrayList<BookBean>>(ArrayList())

    /** Reads the types and notebooks off the main thread and publishes them. */
    fun loadTypeList() {
        // Reads types, then notebooks, one after the other on IO, then sets the LiveData on the
        // main thread. Tips are derived from the freshly read types there.
        viewModelScope.launch {
            val typeBeans = withContext(Dispatchers.IO) { repository.getTypes() }
            val books = withContext(Dispatchers.IO) { repository.getBooks() }
            types.value = typeBeans
            tips.value = repository.getTips(typeBeans)
            booklist.value = books
        }
    }

    /** SuperEditActivity's names for addCollect and updateCollect. */
    fun insert(bean: CollectBean) = addCollect(bean)

    fun update(bean: CollectBean) = updateCollect(bean)

    fun addIdea(bean: IdeaBean) = addIdeas(bean)

    /** A new free idea with the given text, stamped with the current time. */
    fun addIdea(text: String) = addIdeas(IdeaBean(System.currentTimeMillis(), text, 0, 0))

    /**
     * Restores on IO and then posts the same (0, 0) message as an insert.
     */
    fun restoreCollect(bean: CollectBean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO, RestoreCollectBlock(bean, repository))
            EventBus.getDefault().post(MessBean(0, 0))
        }
    }

    fun addCollect(bean: CollectBean) {
        viewModelScope.launch {
            // Throws inside the coroutine if type was never set, so nothing is inserted.
            val typeId = type.value!!
            // Called without switching to IO here, unlike restore and update.
            repository.insertCollect(bean)
            EventBus.getDefault().post(MessBean(0, 0))
        }
    }

    fun updateCollect(bean: CollectBean) {
        viewModelScope.launch {
            // Both values must be non-null, or the update is skipped by the exception.
            val oldType = oldType.value!!
            val newType = type.value!!
            withContext(Dispatchers.IO, UpdateCollectBlock(repository, bean))
            EventBus.getDefault().post(MessBean(0, 1))
        }
    }

    fun deleteIdea(bean: IdeaBean) {
        viewModelScope.launch {
            repository.deleteIdeas(bean)
        }
    }

    fun addIdeas(bean: IdeaBean) {
        viewModelScope.launch {
            repository.insertIdeas(bean)
        }
    }

    /**
     * flowOn moves only the reading to IO, so each emission is stored in ideas and passed to
     * listener on the main thread.
     */
    fun getIdeas(listener: ListCallback<java.util.ArrayList<IdeaBean>>) {
        viewModelScope.launch {
            GetIdeasFlow(repository, 0).flowOn(Dispatchers.IO).collect {
                ideas.value = it
                listener.onResult(it)
            }
        }
    }

    /**
     * Like deleteIdea and addIdeas, this is called without a dispatcher switch.
     */
    fun updateIdea(bean: IdeaBean) {
        viewModelScope.launch {
            repository.updateIdeas(bean)
        }
    }
}
