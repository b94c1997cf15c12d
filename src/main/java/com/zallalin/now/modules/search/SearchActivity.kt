/*
 * Runs note searches from a text input and shows the results in a paged list. onCreate wires the
 * list, the input, the mode chips, the filter button and the history, loads the saved keywords,
 * then focuses the input. Every search passes the shared query fields typeId, bookId, keyword and
 * searchMode to the view model together with the adapter. The view model's notesLiveData drives
 * the observer, which hands each non-null result to HistorySaveFunction. handler, searchTask and
 * searchDelay let a search be posted for later, and onDestroy drops any post still pending.
 */
package com.zallalin.now.modules.search

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ClickDispatcher
import app.adapter.SearchNoteAdapter
import app.base.BaseActivity
import app.binding.SearchBinding2
import app.common.NoteUtils
import app.dialog.SwitchClickListener
import app.edit.DialogClickListener
import app.search.BookPickHandler
import app.search.BookPickHandlerB
import app.search.BookPickHandlerC
import app.search.HistorySaveFunction
import app.search.SearchClickHandler
import app.search.SearchRetryListener
import app.search.SearchScrollListener
import app.search.SearchTextWatcher
import app.search.SearchViewModel
import app.search.TypePickHandler
import app.search.TypePickHandlerB
import app.search.TypePickHandlerC
import app.tree.BookTypeStatisticView
import app.tree.FileStatisticView
import app.tree.TreeStatisticView
import callback.ItemOneCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zallalin.now.AppConfig
import com.zallalin.now.R
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.db.AppDataBase
import hashing.AppSettings
import kotlin.reflect.KProperty
import views.ViewUtils

/**
 * Full-text search over the notes: search as you type (after [searchDelay]), a history of the
 * last keywords, four search modes, a book/folder filter, paging on scroll, and a tap on a result
 * opens the note. Started with the extra "lock" to search the locked box instead.
 */
class SearchActivity : BaseActivity() {

    /**
     * Both arrays are empty, and delegates is the same array object as delegatedProperties.
     */
    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf()

        @JvmField
        val delegates: Array<KProperty<Any>> = delegatedProperties
    }

    /** Search mode picked in the mode row: 0 all, 1 title, 2 content, 3 web notes (ideas). */
    class SearchState {
        @JvmField
        var mode = 0
    }

    /**
     * typeId and bookId start at -1 and go to every viewModel.search call as the folder and book
     * filter.
     */
    @JvmField
    var typeId = -1

    @JvmField
    var bookId = -1

    /**
     * Holds the last trimmed input. refreshResults reuses it, so a refresh repeats the last search
     * even if the input text has changed since.
     */
    @JvmField
    var keyword = ""

    /** True when opened from the locked box. */
    @JvmField
    var searchMode = false

    @JvmField
    var filterName = ""

    /**
     * Loaded in onCreate from "search_history"; showHistory draws one chip per entry, in list
     * order.
     */
    @JvmField
    var historyList: MutableList<String> = ArrayList()

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * Calls search when run, so a posted run reads the input as it is at run time, not as it was
     * when posted.
     */
    @JvmField
    val searchTask = Runnable { search() }

    @JvmField
    val searchDelay = 500L

    val binding: SearchBinding2 by lazy { SearchBinding2.inflate(layoutInflater) }

    val viewModel: SearchViewModel by lazy { ViewModelProvider(this)[SearchViewModel::class.java] }

    /**
     * Created on first use with the current list in notesLiveData, which must be non-null then or
     * the !! throws. onCreate is the first to touch it, while wiring the list.
     */
    val adapter: SearchNoteAdapter by lazy { SearchNoteAdapter(this, viewModel.notesLiveData.value!!) }

    val state = SearchState()

    fun getVb(): SearchBinding2 = binding

    fun getContentBinding(): SearchBinding2 = binding

    fun setFilterName(name: String?) {
        filterName = name ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        searchMode = intent.getBooleanExtra("lock", false)
        viewModel.searchDao = AppDataBase.getInstance().searchDao()

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter.notes = object : ItemOneCallback<KNoteBean> {
            override fun onItemOne(item: KNoteBean) {
                NoteUtils.openNoteByAction(this@SearchActivity, item)
            }

            override fun onItemTwo(item: KNoteBean) {
                // The second item action starts selection with this note. notifyDataSetChanged
                // redraws every row because the mode change affects all of them.
                adapter.selectionMode = true
                adapter.selectedNotes.add(item)
                adapter.notifyDataSetChanged()
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(SearchScrollListener(this))

        val onResults = HistorySaveFunction(this)
        // Null values are skipped, so HistorySaveFunction only ever receives a list.
        viewModel.notesLiveData.observe(this) { notes -> if (notes != null) onResults.invoke(notes) }

        binding.backButton.setOnClickListener(SearchClickHandler(this, 0))
        binding.clearButton.setOnClickListener(SearchClickHandler(this, 1))
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this))
        // The filter sheet and the four mode chips share one dispatcher, which branches on the
        // tapped view's id; the history's clear icon has its own.
        val modeListener = SwitchClickListener(12, this)
        for (v in listOf(binding.filter, binding.tvAll, binding.tvTitle, binding.tvContent, binding.tvWebnote)) {
            v.setOnClickListener(modeListener)
        }
        binding.historyClear.setOnClickListener(DialogClickListener(this, binding.historyLayout, binding.historyGroup, 4))
        AppConfig.FloatCopyController.attach(this, binding.root, SearchRetryListener(this))

        val saved = AppSettings.getString("search_history")
        if (!TextUtils.isEmpty(saved)) {
            // Kotlin's split takes "|" literally, not as a regex, and empty pieces are dropped:
            // "a||b|" gives [a, b]. When the key is empty, historyList stays the empty list.
            historyList = saved!!.split("|").filter { it.isNotEmpty() }.toMutableList()
        }
        showHistory()
        openSearch()
    }

    /** Runs the search for the text in the input, from the first page. */
    fun search() {
        keyword = binding.searchInput.text.toString().trim()
        viewModel.search(typeId, bookId, keyword, searchMode, true, adapter)
    }

    fun refreshResults() {
        viewModel.search(typeId, bookId, keyword, searchMode, true, adapter)
    }

    fun reload() {
        refreshResults()
    }

    /** Copies the mode chosen in the mode row to the view model and searches again. */
    fun refreshSelection() {
        // viewModel.searchMode holds the mode row's pick. This activity's own searchMode is the
        // locked-box flag, which is sent as a separate argument.
        viewModel.searchMode = state.mode
        refreshResults()
    }

    /** Ends selection before the selected notes are moved. */
    fun onMoveConfirmed() {
        // Only clears the flag; nothing is redrawn here.
        adapter.selectionMode = false
    }

    fun openSearch() {
        binding.searchInput.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Shows the saved keywords as chips; a tap on one searches it again. */
    fun showHistory() {
        // Old chips are removed first, so calling this again after the list changes does not add
        // them twice. The whole block is hidden when the list is empty.
        binding.historyGroup.removeAllViews()
        binding.historyLayout.visibility = if (historyList.isEmpty()) View.GONE else View.VISIBLE
        for (word in historyList) {
            val chip = TextView(this)
            chip.text = word
            chip.setPadding(16, 8, 16, 8)
            chip.setOnClickListener(ClickDispatcher(this, 13, word))
            binding.historyGroup.addView(chip)
        }
    }

    fun buildTree(dialog: Dialog): View = createFilterLayout(dialog)

    /** Builds the filter view that "tree_type" names, as the random page's createTreeView does; a pick in it filters the search. */
    fun createFilterLayout(dialog: Dialog): LinearLayout {
        // The dialog must be a BottomSheetDialog or the cast throws; the sheet is handed to every
        // pick handler.
        val sheet = dialog as BottomSheetDialog
        // Integer maths: a 1080 px wide screen gives 1080 * 7 / 8 = 945.
        val width = ViewUtils.getScreenSize(this)[0] * 7 / 8
        val types = viewModel.getTypes()
        // A picked book filters the search by its folders, which the search reads from typeFilterMap.
        viewModel.typeFilterMap.clear()
        // Because of the clear above, the map is rebuilt from scratch, so a second opening does
        // not list folders twice. Types (book 1, type 5) and (book 1, type 6) give {1: [5, 6]}.
        for (type in types) viewModel.typeFilterMap.getOrPut(type.bookId) { ArrayList() }.add(type.typeId)
        val books = viewModel.getBooks()
        val noteTypeIds = viewModel.getCollectIds()
        // tree_type 0 and 1 pick their own views, and any other value falls to FileStatisticView.
        // Each view gets its own pair of pick handler classes, and only the first gets true as its
        // last argument.
        return when (AppSettings.getInt("tree_type", 0)) {
            0 -> BookTypeStatisticView(width, this, TypePickHandler(this, sheet), BookPickHandler(this, sheet), types, books, noteTypeIds, true)
            1 -> TreeStatisticView(width, this, TypePickHandlerB(this, sheet), BookPickHandlerB(this, sheet), types, books, noteTypeIds, false)
            else -> FileStatisticView(width, this, TypePickHandlerC(this, sheet), BookPickHandlerC(this, sheet), types, books, noteTypeIds, false)
        }
    }

    override fun onDestroy() {
        // Drops a search still waiting on the handler, so it cannot run against a destroyed
        // screen.
        handler.removeCallbacks(searchTask)
        super.onDestroy()
    }
}
