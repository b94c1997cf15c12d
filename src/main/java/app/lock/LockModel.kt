/*
 * Holds the paged list of locked notes as LiveData and loads it from lockDao on the IO dispatcher.
 * resetData zeroes offset, empties the list and reloads it. getData appends the next page, and
 * when offset is 0 it first adds the sorted ideas. lockDao must be assigned, directly or through
 * cacheDao, before any load, or the lateinit access fails.
 */
package app.lock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.note.dao.IdeaFilterDao
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.TypeBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LockModel : BaseViewModel() {
    /**
     * Page index passed to getIdeasFiltered; 0 also pulls in the sorted ideas.
     */
    var offset = 0
    @JvmField
    val notes: MutableLiveData<ArrayList<KNoteBean>> = MutableLiveData<ArrayList<KNoteBean>>(ArrayList())
    lateinit var lockDao: IdeaFilterDao

    // The lock box (LockActivity and its listeners) calls these under its own names.
    var loadedCount: Int
        get() = offset
        set(value) { offset = value }
    var cacheDao: IdeaFilterDao
        get() = lockDao
        set(value) { lockDao = value }
    fun loadNotes() = getData()
    fun loadMore() = getData()
    fun reload() = resetData()
    fun refresh() = resetData()
    fun getTagMap(): HashMap<String, String> = getTagNameMap()
    fun getTypeList(): ArrayList<TypeBean> = getTypes()
    fun getBookList(): ArrayList<BookBean> = getBooks()
    fun updateTags(host: String, beans: MutableList<KNoteBean>) = insertNotesWithHost(host, beans)
    fun moveNotes(typeId: Int, beans: MutableList<KNoteBean>) = insertNotesWithType(typeId, beans)

    override fun release() {
        notes.postValue(null)
    }

    fun resetData() {
        offset = 0
        // Clearing first stops the reload from appending onto the old rows.
        notes.getValue()!!.clear()
        getData()
    }

    fun getData() {
        viewModelScope.launch {
            // Captured before the thread switch so both queries use the same page value.
            val page = offset
            val loaded = ArrayList<KNoteBean>()
            withContext<Unit>(
                Dispatchers.IO,
                {
                    // The first page also loads the sorted ideas
                    @Suppress("UNCHECKED_CAST")
                    if (page == 0) loaded.addAll(lockDao.getIdeasSorted(false, true) as ArrayList<KNoteBean>)
                    @Suppress("UNCHECKED_CAST")
                    loaded.addAll(lockDao.getIdeasFiltered(page, false, false) as ArrayList<KNoteBean>)
                })
            // The shared list is only changed on the main thread.
            notes.getValue()!!.addAll(loaded)
            // Posting the same list instance still notifies observers, because each post is a new
            // LiveData version.
            notes.postValue(notes.getValue())
        }
    }

    fun deleteNotes(beas: List<KNoteBean>) {
        for (bean in beas) {
            notes.getValue()!!.remove(bean)
            // Each note is marked deleted with a timestamp and handed to insertNote, not removed
            // from storage here.
            bean.deleteTime = System.currentTimeMillis()
            bean.isdelete = true
            insertNote(bean)
        }
        notes.postValue(notes.getValue())
    }
}
