package app.edit

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import org.greenrobot.eventbus.EventBus
import zenvoVan.MediaPicker
import kotlin.text.StringsKt as StringUtils
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.NoteBean
import com.zallalin.now.bean.TypeBean
import kotlinx.coroutines.launch

class NoteEditViewModel : BaseViewModel() {
    var types = ArrayList<TypeBean>()
    var books = ArrayList<BookBean>()
    var selectedIndex = -1

    override fun onCleared() {
        books.clear()
        types.clear()
    }

    fun loadTypesAndBooks() {
        // The cast requires the DAO to return an ArrayList.
        types = typeDao().queryAll() as ArrayList<TypeBean>
        books = bookDao().queryAll() as ArrayList<BookBean>
    }

    fun addCollect(note: NoteBean) {
        // Runs in viewModelScope, unlike addNote, which inserts on the calling thread.
        viewModelScope.launch { noteDao().insert(note) }
    }

    fun updateCollect(note: NoteBean) {
        viewModelScope.launch { noteDao().update(note) }
    }

    fun addNote(
        selectedBookId: Int,
        title: String,
        content: String,
        host: String,
        typeId: Int,
        priority: Int,
    ) {
        // The new note id is the current time truncated to an Int
        val time = System.currentTimeMillis().toInt()
        // Ids in the content that refer to selectedBookId are rewritten to the new note id.
        val newContent = StringUtils.replaceId(content, selectedBookId.toString(), time.toString())
        val bean = NoteBean(
            time,
            title,
            newContent,
            "",
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            0L,
            typeId,
            priority,
            false,
            false,
            System.currentTimeMillis(),
            host,
        )
        val noteBookId = time
        noteDao().insert(bean)
        // Cache directories keyed by the temporary id are renamed to the note id, so attached
        // media stays linked to the saved note.
        MediaPicker.renameCacheDirs(selectedBookId, noteBookId)
        // The event tells listeners that the note data changed.
        EventBus.getDefault().post(MessBean(0, 0))
    }
}
