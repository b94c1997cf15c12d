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
    var startTime: Long = System.currentTimeMillis()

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
                        collectDao.getRandomBookNotes(group, this@RandomVM.cursorTime, this@RandomVM.startTime) as ArrayList<KNoteBean>
                    notes.value?.addAll(list)
                } else {
                    val list2: MutableList<KNoteBean> =
                        collectDao.getRandomNotesByCreateTime(this@RandomVM.cursorTime, this@RandomVM.startTime) as ArrayList<KNoteBean>
                    notes.value?.addAll(list2)
                }
            } else {
                val list3: MutableList<KNoteBean> =
                    collectDao.getRandomTypeNotes(type, this@RandomVM.cursorTime, this@RandomVM.startTime) as ArrayList<KNoteBean>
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
}
