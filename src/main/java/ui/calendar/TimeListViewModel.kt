package ui.calendar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.zallalin.now.bean.KNoteBean
import kotlinx.coroutines.launch

class TimeListViewModel : BaseViewModel() {
    var startTime = 0L
    var endTime = 0L
    val notes = MutableLiveData<ArrayList<KNoteBean>>(ArrayList())
    var pageIndex = 0
    override fun release() {
        // Throws if called after release(), which sets the value to null. Page 0 then replaces the
        // cleared list.
        notes.value = null
    }

    fun reset() {
        pageIndex = 0
        notes.value!!.clear()
        getData()
    }

    fun getData() {
        try {
            viewModelScope.launch {
                // Both query variants for the current page are merged; later pages are appended
                val list = getCollectDao().queryNotes(
                    true, endTime, startTime, pageIndex
                ) as ArrayList<KNoteBean>
                val list2 = getCollectDao().queryNotes(
                    false, endTime, startTime, pageIndex
                ) as ArrayList<KNoteBean>
                list.addAll(list2)
                // Page 0 replaces the list; later pages append to the current one and reassign it
                // so observers fire.
                notes.value = if (pageIndex > 0) {
                    notes.value?.addAll(list)
                    notes.value
                } else {
                    list
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteNotes(beas: List<KNoteBean>) {
        beas.forEach {
            notes.value?.remove(it)
            it.deleteTime = System.currentTimeMillis()
            it.isdelete = true
            insertNote(it)
        }
        // Reassigning the same list notifies observers of the in-place removals.
        notes.value = notes.value
    }
}
