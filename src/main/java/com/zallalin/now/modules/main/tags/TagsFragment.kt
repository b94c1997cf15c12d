/*
 * Shows every stored tag as wrapping chips in one RecyclerView and, in a second list, the notes
 * matching the chosen tags. onCreateView inflates the binding and registers with EventBus.
 * onViewCreated sets up both lists and the search box, then loadTags fills the view model's tag
 * list and maps. Choosing tags, by search or through setSelectedTags, changes selectTags and calls
 * refreshList, which has the view model reload notes into rvAdapter. Integer-coded bus events
 * restyle or refresh the list and run batch actions on the selected notes, and the two adapters
 * and the selection list are built lazily by delegates tied to the fragment's lifecycle.
 */
package com.zallalin.now.modules.main.tags

import com.zallalin.now.adapter.SuperNoteAdapter
import app.adapter.TagFilterAdapter as TagReadAdapter
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragmentActivity
import callback.Callback2
import callback.ItemOneCallback
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zallalin.now.AppConfig
import com.zallalin.now.R
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.TagBean
import com.zallalin.now.bean.TypeBean
import databinding.FragMainTagsBinding
import app.tree.SpacingItemDecoration
import app.folder.TypeSelectDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty
import zenvoVan.MediaPicker
import hashing.MessageDialog
import org.greenrobot.eventbus.ThreadMode
import app.notes.tags.TagRefreshCallback as FloatCopyListener
import app.notes.tags.NoteItemClickListener as NoteItemListener
import app.notes.tags.HideKeyboardOnEnterListener as SearchKeyListener
import app.notes.tags.NoteListModel as TagViewModel

class TagsFragment : BaseFragmentActivity() {
    /**
     * Set on view creation and on configuration change, but only read in onViewCreated to hide the
     * drawer button.
     */
    private var isLandscape: Boolean = false

    lateinit var binding: FragMainTagsBinding
    /**
     * Holds the lists and maps shared with both adapters: tagBeans, tagNames, tagIds, tagHosts and
     * notes.
     */
    val tagViewModel: TagViewModel by lazy { getViewModel(TagViewModel::class.java) }


    /**
     * The chip adapter gets the view model's tagNames list itself, so clearing and refilling that
     * list in loadTags changes what the adapter holds. Its factory calls requireContext, so the
     * first read must come after the fragment is attached.
     */
    private val adapter: TagReadAdapter by AdapterDelegate(this) {
        TagReadAdapter(
            requireContext(), tagViewModel.tagNames,
            TagsSelectionListener(this)
        )

    }


    /**
     * Lists the view model's notes list, which refreshByTags and the batch actions below work on.
     */
    val rvAdapter: SuperNoteAdapter by RvAdapterDelegate(this) {
        SuperNoteAdapter(requireActivity(), tagViewModel.notes, false, 12)

    }

    /**
     * The tag names currently chosen as the note filter; it starts empty and is changed only in
     * place, never reassigned.
     */
    val selectTags by SelectTagsDelegate(this) {
        arrayListOf<String>()

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragMainTagsBinding.inflate(layoutInflater)
        // The fragment registers with the bus when its view is created and unregisters in
        // onDestroyView. Events can therefore arrive while binding is set.
        EventBus.getDefault().register(this)
        return binding.root

    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE


        // Attaches the shared controller with a TagRefreshCallback wrapping this fragment.
        AppConfig.FloatCopyController.attach(requireActivity(), null, FloatCopyListener(this))

        // Tints the drawer icon with the title's current text colour so both match in any theme.
        val filterColor = binding.tbTitle.currentTextColor
        binding.btnDrawer.setColorFilter(filterColor)
        if (isLandscape) {
            binding.btnDrawer.visibility = View.GONE
        }


        // FlexboxLayoutManager 是一个用于 Android
        // RecyclerView 的布局管理器，它提供了一种灵活且强大的方式来实现流式布局
        val layoutManagerAttach = FlexboxLayoutManager(binding.rv.context)
        // Row direction with FLEX_START lays chips left to right and wraps them onto new lines.
        layoutManagerAttach.flexDirection = FlexDirection.ROW

        layoutManagerAttach.justifyContent = JustifyContent.FLEX_START
        binding.rv.layoutManager = layoutManagerAttach
        binding.rv.setHasFixedSize(true)
        binding.rv.isNestedScrollingEnabled = false
        binding.rv.itemAnimator = DefaultItemAnimator()
        binding.rv.adapter = adapter

        binding.list.itemAnimator = DefaultItemAnimator()

        // The truncating toInt drops fractions; at density 2.0 this is 10 px, at 2.75 it is 13.75,
        // so 13 px.
        val padding = (5 * requireContext().resources.displayMetrics.density).toInt() // 将5dp转换为像素

        binding.list.addItemDecoration(SpacingItemDecoration(padding))



        val layoutManager = LinearLayoutManager(requireContext())
        binding.list.layoutManager = layoutManager
        // Unchecked cast of the listener to the adapter's callback type.
        rvAdapter.listener = NoteItemListener(this) as ItemOneCallback<KNoteBean>
        rvAdapter.editable = true


        binding.list.adapter = rvAdapter

        // 设置回车键事件
        binding.etKeyword.setOnKeyListener(SearchKeyListener(this))


        // A BooleanRef so the click lambda can change it between taps; true means the next tap is
        // the first.
        val clickFlag = Ref.BooleanRef()
        clickFlag.element = true
        binding.btnSearch.setOnClickListener {
            // The first tap only readies the search box; later taps add a tag from its text.
            if (clickFlag.element) {
                clickFlag.element = false
                binding.etKeyword.isFocusable = true
                binding.etKeyword.requestFocus()
            } else {
                addTagFromSearch()
            }
        }

        // The drawer button only posts MessBean(2, 0); whatever reacts to it subscribes elsewhere.
        binding.btnDrawer.setOnClickListener { EventBus.getDefault().post(MessBean(2, 0)) }
        // Runs last, after both adapters are attached, so they show the loaded tags.
        loadTags()

    }


    /**
     * Reloads tags from tagDao. For each tag it adds the name to tagNames and fills two maps; tag
     * id 7 named "work" gives tagIds["7"] = "work" and tagHosts["work"] = "7". If two tags share a
     * name, tagHosts keeps the later one's id.
     */
    private fun loadTags() {
        val state = tagViewModel
        state.tagBeans.clear()
        state.tagNames.clear()

        adapter.notifyDataSetChanged() // 更新适配器
        state.tagBeans.addAll(state.tagDao.getAllTags() as ArrayList<TagBean>)

        //动态更新
        state.tagBeans.forEach { k: TagBean ->
            state.tagNames.add(k.name)

            state.tagIds[k.tagId.toString()] = k.name
            state.tagHosts[k.name] = k.tagId.toString()
        }

        // The note adapter gets the id-to-name map.
        rvAdapter.tagMap = state.tagIds
    }

    /**
     * Makes the root, toolbar and both lists transparent.
     */
    fun clearBackgrounds() {
        binding.root.setBackgroundResource(R.color.transparent)
        binding.toolbar.setBackgroundResource(R.color.transparent)
        binding.rv.setBackgroundResource(R.color.transparent)
        binding.list.setBackgroundResource(R.color.transparent)
    }

    /**
     * Adds the typed text as a filter tag. The box is emptied before any check, so even rejected
     * input disappears. Text already selected is ignored with no message. Matching is exact and
     * case-sensitive, so "Work" does not find a tag named "work" and shows the search_null dialog
     * instead.
     */
    fun addTagFromSearch() {
        val inputTag = binding.etKeyword.text.toString()

        binding.etKeyword.setText("")
        if (TextUtils.isEmpty(inputTag)) {
            return
        }
        if (!selectTags.contains(inputTag)) {
            var exist = false // 标记输入的标签是否存在

            for (k in tagViewModel.tagBeans) {
                if (TextUtils.equals(k.name, inputTag)) {
                    exist = true
                    break
                }
            }

            if (exist) {
                // 如果输入的标签存在，则添加到选中的标签列表中
                selectTags.add(inputTag)
                // Guard keeps the chip adapter's selection free of duplicates.
                if (!adapter.selectedTags.contains(inputTag)) {
                    adapter.selectedTags.add(inputTag)
                }
                adapter.notifyDataSetChanged()

                refreshList() //刷新显示列表
            } else {
                // 如果输入的标签不存在，则显示提示信息
                MessageDialog(requireContext(), getString(R.string.search_null)).show()
            }
        }
    }


    /**
     * Passes false to rvAdapter.setState; every batch action below ends with it.
     */
    fun resetState() {
        rvAdapter.setState(false)
    }

    /**
     * The view model reloads notes for the current selection straight into rvAdapter.
     */
    fun refreshList() {
        tagViewModel.refreshByTags(selectTags, rvAdapter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onCreateView, so no event reaches a fragment whose view is
        // gone.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Generic type arguments are erased, so EventBus delivers every posted MessBean to both this
     * method and onMessageEventTwo, and each one acts only on its own type codes. Here 3 restyles
     * the notes, 0 and 6 refresh, 16 calls resetState and 15 runs the batch action in data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessBean<Int>) {
        when (event.type) {
            3 -> {
                rvAdapter.setNoteStyle()
                rvAdapter.notifyDataSetChanged() // 确保更新列表

            }

            0, 6 -> refreshList()
            16 -> {
                resetState()
            }

            15 -> {
                if (!rvAdapter.selectMode) return  // ❗直接挡住

                // For type 15 the data is an action code: 1 pin, 2 unpin, 3 move, 4 delete, 5 and
                // 6 select all or none, 7 merge.
                val action = event.data as Int
                when (action) {
                    1 -> {
                        tagViewModel.pinSelectedNotes(
                            rvAdapter.selectedNotes,
                            rvAdapter
                        )
                        resetState()

                    }

                    2 -> {
                        tagViewModel.unpinSelectedNotes(
                            rvAdapter.selectedNotes,
                            rvAdapter,
                        )
                        resetState()

                    }

                    3 -> {
                        // On a choice the selected notes move to that type. Posting 16 afterwards
                        // reaches this fragment too, which calls resetState once more.
                        TypeSelectDialog(
                            requireActivity(),
                            tagViewModel.getTypes(),
                            tagViewModel.getBooks(),
                            0,
                            object : Callback2<TypeBean> {
                                override fun onResult(`object`: TypeBean) {
                                    val t = `object`
                                    tagViewModel.moveNotesToType(
                                        t.typeId,
                                        rvAdapter.selectedNotes
                                    )

                                    refreshList()

                                    resetState()
                                    EventBus.getDefault().post(MessBean(16, 0))
                                }
                            },
                        ).show()
                    }

                    4 -> {
                        tagViewModel.deleteNotes(rvAdapter.selectedNotes,
                            rvAdapter)
                        resetState()

                    }

                    5 -> {
                        rvAdapter.selectAll(true)
                    }

                    6 -> {
                        rvAdapter.selectAll(false)
                    }

                    // Merges the selected notes into the first one, and does nothing if none are
                    // selected. Every note must have action 0 or 1, otherwise the merge_fail
                    // dialog shows and nothing is saved. The base note's action alone picks the
                    // format; with action 1, a note titled "A" with content "b" adds "\n\n###
                    // A\nb", and otherwise it adds "\n\nA  b". With one note selected, the base is
                    // saved unchanged and nothing is deleted.
                    7 -> {
                        val selectData: ArrayList<KNoteBean> = rvAdapter.selectedNotes
                        if (selectData.size > 0) {
                            val baseNote: KNoteBean = selectData[0]
                            var canMerge = baseNote.action == 0 || baseNote.action == 1
                            selectData.removeAt(0)
                            var content = ""
                            for (k in selectData) {
                                canMerge = canMerge and (k.action == 0 || k.action == 1)
                                if (baseNote.action == 1) {
                                    content += "\n\n### " + k.title + "\n" + k.content
                                } else {
                                    content += "\n\n" + k.title + "  " + k.content
                                }
                            }
                            if (!canMerge) {
                                MessageDialog(
                                    requireContext(),
                                    getString(R.string.merge_fail)
                                ).show()
                                return
                            }

                            // With action 1 each merged note's media cache folder is renamed to
                            // the base note's collectId before those notes are deleted.
                            if (baseNote.action == 1) {
                                for (k in selectData) {
                                    MediaPicker.renameCacheDirs(k.collectId, baseNote.collectId)
                                }
                            }

                            baseNote.content = baseNote.content + content
                            tagViewModel.saveNote(baseNote)
                            tagViewModel.deleteNotes(selectData, rvAdapter)
                            refreshList()
                            rvAdapter.setState(false)
                            EventBus.getDefault().post(MessBean(16, 0))
                        }
                    }
                }
            }

        }


    }

    /**
     * Type 22 passes data and the selected notes to searchNotes, then reloads the tag map and the
     * list. Type 4 reloads tags and 5 refreshes the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEventTwo(event: MessBean<String>) {
        if (event.type == 22) {
            tagViewModel.searchNotes(event.data, rvAdapter.selectedNotes)
            rvAdapter.tagMap = tagViewModel.getTagMap()
            refreshList()
            resetState()
            EventBus.getDefault().post(MessBean(16, 0))
        } else if(event.type == 4) {
            loadTags()
        } else if(event.type == 5) {
            refreshList()
        }

    }

    /**
     * The three delegate classes work alike. The first read calls the factory once and caches the
     * result in value, and the constructor registers a lifecycle observer holding this delegate on
     * the fragment's lifecycle.
     */
    class AdapterDelegate<T : Any>(
        owner: LifecycleOwner,
        private val factory: () -> T
    ) {
        @JvmField
        var value: T? = null

        fun finalize() {}

        init {
            owner.lifecycle.addObserver(TagsDelegateCleaner(owner, this))
        }

        operator fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): T {
            if (value == null) {
                value = factory()
            }
            return value!!
        }
    }

    class RvAdapterDelegate<T : Any>(
        owner: LifecycleOwner,
        private val factory: () -> T
    ) {
        @JvmField
        var value: T? = null

        fun finalize() {}

        init {
            owner.lifecycle.addObserver(TagsListDelegateCleaner(owner, this))
        }

        operator fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): T {
            if (value == null) {
                value = factory()
            }
            return value!!
        }
    }

    class SelectTagsDelegate<T : Any>(
        owner: LifecycleOwner,
        private val factory: () -> T
    ) {
        @JvmField
        var value: T? = null

        fun finalize() {}

        init {
            owner.lifecycle.addObserver(SelectTagsDelegateCleaner(owner, this))
        }

        operator fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): T {
            if (value == null) {
                value = factory()
            }
            return value!!
        }
    }

    // The names the page's helpers use.
    val rvAdapter4: SuperNoteAdapter get() = rvAdapter
    val selectTags4: ArrayList<String> get() = selectTags
    /**
     * requireActivity throws if the fragment is not attached.
     */
    val dialogContext get() = requireActivity()

    fun refresh() = refreshList()
    fun reloadNotes() = refreshList()

    /** The tags chosen in the tag strip (TagsSelectionListener). */
    fun setSelectedTags(selects: ArrayList<String>) {
        // Cleared and refilled in place because selectTags is a read-only delegated list; the
        // given order and any duplicates are kept.
        selectTags.clear()
        selectTags.addAll(selects)
        refreshList()
    }

    companion object


}
