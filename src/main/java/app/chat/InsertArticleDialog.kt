/*
 * Lets the user pick a note by drilling through three lists: books, then the picked book's types,
 * then that type's notes, with a title search over notes. createBinding builds the lists and
 * adapters and hands them to listener objects. Those listeners share the mutable lists, this
 * dialog's paging fields and a Ref.IntRef holding the picked type id. refreshNotes is the reload
 * path for the note list. An empty keyword loads a type's notes, and any other keyword pages
 * through title search results. The note whose id equals selectedCollectId is removed after each
 * load.
 */
package app.chat

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.ActionClickListener2
import app.adapter.ArticleNoteAdapter
import app.adapter.BookAdapter
import app.adapter.TypeBeanAdapter
import app.base.BaseDialog
import app.binding.SearchListBinding
import callback.Callback2
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.db.AppDataBase
import kotlin.jvm.internal.Ref

class InsertArticleDialog : BaseDialog() {
    val bookDao = AppDataBase.DatabaseBuilder.getInstance().getBookDao()
    val typeDao = AppDataBase.DatabaseBuilder.getInstance().getStateDao()
    val noteDao = AppDataBase.DatabaseBuilder.getInstance().getCollectDao()
    val searchDao = AppDataBase.DatabaseBuilder.getInstance().searchDao()

    /**
     * Offset passed to searchByTitle. Book and type picks, and reset searches, set it back to 0;
     * loading more sets it to the current list size.
     */
    @JvmField

    var nextOffset: Int = DEFAULT_INDEX
    /**
     * A loaded note with this collectId is dropped from the note list; it starts at -1.
     */
    @JvmField
    var selectedCollectId: Int = -1
    /**
     * Cleared whenever a book or type is picked.
     */
    @JvmField
    var searchKeyword = ""
    /** Gets the note picked in the list. */
    @JvmField var listener: Callback2<KNoteBean>? = null

    override fun createBinding(): ViewBinding {
        val binding = SearchListBinding.inflate(layoutInflater)

        binding.clear.setOnClickListener(ActionClickListener2(this, 4, binding))
        // Books are read once, when the binding is built.
        val bookAdapter = BookAdapter(bookDao.getAll() as ArrayList<BookBean>)
        binding.rvBook.adapter = bookAdapter
        val layoutManager1 = LinearLayoutManager(context)
        layoutManager1.orientation = LinearLayoutManager.VERTICAL
        binding.rvBook.layoutManager = layoutManager1

        // Starts empty; BookSelectListener fills it when a book is picked.
        val types = ArrayList<TypeBean>()

        // 初始化 TypeBeanAdapter
        val typeAdapter = TypeBeanAdapter(types)
        binding.rvType.adapter = typeAdapter
        val layoutManager2 = LinearLayoutManager(context)
        layoutManager2.orientation = LinearLayoutManager.VERTICAL
        binding.rvType.layoutManager = layoutManager2

        // 初始化 KNoteBean 数据集（用于 rvCollects）
        val collects = ArrayList<KNoteBean>()
        val noteAdapter = ArticleNoteAdapter(collects)
        binding.rvCollects.adapter = noteAdapter

        val layoutManager3 = LinearLayoutManager(context)
        layoutManager3.orientation = LinearLayoutManager.VERTICAL
        binding.rvCollects.layoutManager = layoutManager3

        // 由各监听器共享的当前分类 id
        val selectedTypeId = Ref.IntRef()
        // Stays -1 until TypeSelectListener stores a picked type's id; the scroll and search
        // listeners read it from this shared holder.
        selectedTypeId.element = -1

        bookAdapter.listener = BookSelectListener(
            this, binding, types, typeAdapter, collects, noteAdapter
        )

        typeAdapter.typeSelectCallback = TypeSelectListener(
            noteSelectListener = noteAdapter,
            binding = binding,
            dialog = this,
            collects,
            selectedTypeId
        )

        noteAdapter.callback = NoteSelectCallback(this) as Callback2<KNoteBean>

        // Gets the same list and type holder so further pages are added to what is shown.
        binding.rvCollects.addOnScrollListener(
            LoadMoreScrollListener(
                noteAdapter, binding, this, collects, selectedTypeId
            )
        )

        binding.search.addTextChangedListener(
            NoteSearchWatcher(
                this,
                collects,
                selectedTypeId,
                noteAdapter
            )
        )
        return binding
    }

    /**
     * With a keyword, reset true clears the list and searches from offset 0. With reset false and
     * 20 notes shown, nextOffset becomes 20 and matches from that offset are appended. An empty
     * keyword ignores reset and the offset, and replaces the list with all notes of typeId.
     */
    fun refreshNotes(keyword: String, collects: ArrayList<KNoteBean>, typeId: Int, reset: Boolean, noteAdapter: ArticleNoteAdapter) {
        if (TextUtils.isEmpty(keyword)) {
            collects.clear()
            collects.addAll(noteDao.getNotesByType(typeId) as ArrayList<KNoteBean>)
            // Drops the note with selectedCollectId from the reloaded list.
            collects.removeIf { it.collectId == selectedCollectId }
            noteAdapter.keyword = ""
        } else {
            if (reset) {
                nextOffset = DEFAULT_INDEX
                collects.clear()
            } else {
                // Continues after the notes already shown, so paging follows list size rather than
                // a stored counter.
                nextOffset = collects.size
            }
            collects.addAll(searchDao.searchByTitle(nextOffset, keyword) as ArrayList<KNoteBean>)
            collects.removeIf { it.collectId == selectedCollectId }
            // The adapter gets the keyword in use; the type path above sets it to empty.
            noteAdapter.keyword = keyword
        }
        noteAdapter.notifyDataSetChanged()
    }

    override fun setDialogHeight() {
        // Height is 80% of the screen, e.g. 2000 px gives 1600.
        dialogHeight = (displayMetrics().heightPixels * 0.8).toInt()
        super.setDialogHeight()
    }

    companion object {
        // 初始化搜索偏移量为0
        const val DEFAULT_INDEX = 0
    }
}
