package app.edit

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.note.dao.IdeaDao2
import app.note.dao.NoteQuery
import org.greenrobot.eventbus.EventBus
import zenvoVan.MediaPicker
import callback.Callback2
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.IdeaBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.NoteBean
import com.zallalin.now.bean.TypeBean
import kotlinx.coroutines.launch

class NoteEditViewModel : BaseViewModel() {
    @JvmField var types = ArrayList<TypeBean>()
    @JvmField var books = ArrayList<BookBean>()
    @JvmField var selectedIndex = -1

    /** The notes table (the editor deletes its note there). */
    val repository: NoteQuery get() = collectDao

    /** The ideas table (the idea drawer loads and searches it). */
    val ideadbDao: IdeaDao2 get() = noteDao

    override fun release() {
        books.clear()
        types.clear()
    }

    fun loadTypesAndBooks() {
        // The cast requires the DAO to return an ArrayList.
        types = typeDao.allTypes as ArrayList<TypeBean>
        books = bookDao.all as ArrayList<BookBean>
    }

    /** The free ideas (collectId 0), read on the IO dispatcher, handed to callback. */
    fun loadIdeas(callback: Callback2<ArrayList<IdeaBean>>) {
        viewModelScope.launch { GetIdeasCoroutine(this@NoteEditViewModel, callback).run() }
    }

    /** The ideas whose text holds query, read on the IO dispatcher, handed to callback. */
    fun searchIdeas(query: String, callback: Callback2<ArrayList<IdeaBean>>) {
        viewModelScope.launch { SearchIdeasCoroutine(this@NoteEditViewModel, query, callback).run() }
    }

    fun addCollect(note: NoteBean) {
        // Runs in viewModelScope, unlike addNote, which inserts on the calling thread.
        viewModelScope.launch { collectDao.insertNote(note) }
    }

    fun updateCollect(note: NoteBean) {
        viewModelScope.launch { collectDao.updateNote(note) }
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
        val newContent = content.replace(selectedBookId.toString(), time.toString())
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
        collectDao.insertNote(bean)
        // Cache directories keyed by the temporary id are renamed to the note id, so attached
        // media stays linked to the saved note.
        MediaPicker.renameCacheDirs(selectedBookId, noteBookId)
        // The event tells listeners that the note data changed.
        EventBus.getDefault().post(MessBean(0, 0))
    }
}
