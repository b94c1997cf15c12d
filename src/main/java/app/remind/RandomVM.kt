package app.remind

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.zallalin.now.bean.KNoteBean
import kotlinx.coroutines.launch

class RandomVM : BaseViewModel() {
    var cursorTime: Long = 0

    @JvmField
    val sortMode = MutableLiveData<Int>()

    @JvmField
    val notes: MutableLiveData<ArrayList<KNoteBean>> = MutableLiveData(ArrayList<KNoteBean>())

    @JvmField
    val trash: MutableLiveData<ArrayList<KNoteBean>> = MutableLiveData(ArrayList<KNoteBean>())
    /** Start and end (ms) of the creation-time window the notes are picked from (the time picker sets them). */
    @JvmField
    var startTime: Long = System.currentTimeMillis()
    @JvmField
    var endTime: Long = System.currentTimeMillis()

    /** 0 list, 1 grid (setting "rvlyType"). */
    @JvmField
    val layoutType = MutableLiveData<Int>()

    /** The notes of the previous pick. */
    @JvmField
    val cachedNotes: MutableLiveData<ArrayList<KNoteBean>> = MutableLiveData(ArrayList<KNoteBean>())

    override fun release() {
        notes.value = null
        trash.value = null
    }

    fun getData(group: Int, type: Int) {
        // Cleared before the query launches; throws once release() has nulled the list.
        notes.value!!.clear()
        viewModelScope.launch {
            // Type -1 with a positive group queries by group, any other -1 queries everything,
            // otherwise by type; group -1 with type 5 loads all notes.
            if (type == -1 || group == -1) {
                if (type == -1 && group > 0) {
                    val list: MutableList<KNoteBean> =
                        collectDao.getRandomBookNotes(group, this@RandomVM.startTime, this@RandomVM.endTime) as ArrayList<KNoteBean>
                    notes.value?.addAll(list)
                } else {
                    val list2: MutableList<KNoteBean> =
                        collectDao.getRandomNotesByCreateTime(this@RandomVM.startTime, this@RandomVM.endTime) as ArrayList<KNoteBean>
                    notes.value?.addAll(list2)
                }
            } else {
                val list3: MutableList<KNoteBean> =
                    collectDao.getRandomTypeNotes(type, this@RandomVM.startTime, this@RandomVM.endTime) as ArrayList<KNoteBean>
                notes.value?.addAll(list3)
            }
            // Self-assignment notifies observers after the in-place addAll.
            notes.value = notes.value
        }
    }

    fun moveToTrash(beas: List<KNoteBean>) {
        val notes2 = notes
        beas.forEach { b ->
            notes.value!!.remove(b)
            b.deleteTime = System.currentTimeMillis()
            b.isdelete = true
            this.insertNote(b)
        }
        // notes2 is the same LiveData, so this reassigns the same list to notify observers.
        notes.value = notes2.value
    }

    /** Picks again in the current window: one folder (typeId), else one notebook (bookId > 0), else all. */
    fun loadNotes(typeId: Int, bookId: Int) = getData(bookId, typeId)

    fun loadRandomNotes(typeId: Int, bookId: Int) = getData(bookId, typeId)

    /** The folder of every note, for the counts of the folder pickers. */
    fun getExpandedIds(): ArrayList<Int> = getCollectIds()

    /** Folder id -> folder name. */
    fun getTypeMap(): HashMap<String, String> {
        val map = HashMap<String, String>()
        for (type in getTypes()) map[type.typeId.toString()] = type.typeName
        return map
    }

    /** Tag id -> tag name. */
    fun getTagMap(): HashMap<String, String> = getTagNameMap()

    /** Gives the notes the tags of [host] (comma-separated tag ids). */
    fun setTags(host: String, beans: List<KNoteBean>) = insertNotesWithHost(host, beans.toMutableList())

    fun updateNote(bean: KNoteBean) = insertNote(bean)

    fun deleteNotes(beans: List<KNoteBean>) = moveToTrash(ArrayList(beans))
}
