/*
 * Shows a paged list of notes for one book, one type or one tag, and lets the user select several
 * notes to delete, retype, pin, unpin, merge or tag. setupView reads the launch extras, fills the
 * view model's tag maps, wires the adapter, scroll paging and menu buttons, then calls refresh.
 * The adapter wraps the same list object held in the view model's notes LiveData. refresh and
 * loadNotes change that list in place and then re-assign notes.value, so the observer redraws the
 * rows. Menu actions and EventBus messages all end in a reload, either at once or after a 300 ms
 * delay.
 */
package com.zallalin.now.modules.tiptypehost

import app.adapter.NoteListAdapter
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseBindingActivity
import base.autoCleans
import app.binding.EditMenuBinding
import app.binding.ListBinding2
import callback.Callback2
import callback.ItemOneCallback
import com.zallalin.now.R
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.TagBean
import com.zallalin.now.bean.TypeBean
import app.tree.SpacingItemDecoration
import app.folder.NoteActionsHelper
import app.tiptype.action.NoteActionHandler
import app.folder.TagSelectDialog
import app.folder.TypeSelectDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import views.ViewUtils
import viewmodel.NoteViewModel

class TipTypeHostActivity : BaseBindingActivity<ListBinding2>() {
    /**
     * The "book" and "type" extras pick the query in loadNotes: -100 in either picks a book, type
     * or all-notes query, and 0 in either sends loading to the tag path.
     */
    var bookId = 0
    /**
     * Start position for the paged queries: refresh sets it to 0, and the scroll listener sets it
     * to the row count minus the head rows.
     */
    var offset = 0
    var type = 0
    lateinit var menuView: EditMenuBinding
    /**
     * Serves both as the subtitle and as the tag name looked up in tagIdMap when notes are loaded
     * by tag.
     */
    var title: String = ""
    private var needsRefresh = false

    /**
     * Reads notes.value!! when first used, so the view model must already hold a non-null list;
     * rows are whatever loadNotes later appends to that same list.
     */
    private val rvAdapter: NoteListAdapter by autoCleans { NoteListAdapter(this, getViewModel().notes.value!!) }

    /** The list's adapter; the note menu reads the row it acts on from it. */
    val adapter: NoteListAdapter get() = rvAdapter

    /**
     * Inflates act_host into the base frame and binds its two required children, checking menuView
     * first; a missing one throws NullPointerException naming its resource.
     */
    override fun createBinding(): ListBinding2 {
        val view = layoutInflater.inflate(R.layout.act_host, baseBinding.frameLayout, false)
        baseBinding.frameLayout.addView(view)
        val deleteButtonRici = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_delete)
        val deleteButtonMenuView = ViewBindings.findChildViewById<View>(view, R.id.menuView)
        if (deleteButtonMenuView != null) {
            val itemHolder = EditMenuBinding.bind(deleteButtonMenuView)
            if (deleteButtonRici != null) {
                // The layout root must be a RelativeLayout, or this cast throws
                // ClassCastException.
                return ListBinding2(
                    view as RelativeLayout,
                    itemHolder,
                    deleteButtonRici
                )
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.rv_delete)))
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.menuView)))
    }

    override fun setupView() {
        super.setupView()
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
        // Builds two lookups: tag id string to name, which the adapter uses for row labels, and
        // name to id string, which loadNotes uses for the tag path; with duplicate names the last
        // id wins.
        val tagList = getViewModel().tagDao.allTags
        for (tagBean in tagList) {
            getViewModel().tagNames[tagBean.tagId.toString()] = tagBean.name
            getViewModel().tagIdMap[tagBean.name] = tagBean.tagId.toString()
        }
        type = intent.getIntExtra("type", 0)
        bookId = intent.getIntExtra("book", 0)
        // If the extra is absent, Kotlin's toString on null yields the text "null".
        title = intent.getStringExtra("title").toString()
        menuView = actBinding.itemHolder
        baseBinding.subtitleText.text = title

        // 显示返回按钮
        baseBinding.backIcon.visibility = View.VISIBLE

        rvAdapter.tagMap = getViewModel().tagNames
        actBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        actBinding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                (5 * this@TipTypeHostActivity.resources.displayMetrics.density)
                    .toInt()
            )
        )

        actBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The first callback opens the single-note menu, and the second enters multi-select.
        rvAdapter.listener = object : ItemOneCallback<KNoteBean> {
            override fun onItemOne(any: KNoteBean) {
                val noteBean = any as KNoteBean
                NoteActionsHelper.showNoteMenu(this@TipTypeHostActivity, noteBean, NoteActionHandler(this@TipTypeHostActivity, noteBean))
            }

            override fun onItemTwo(any: KNoteBean) {
                val noteBean =
                    any as KNoteBean

                // collectId 在 -100 到 100 之间时不进入多选
                if (noteBean.collectId >= -100 && noteBean.collectId <= 100) {
                    return
                }
                menuView.root.visibility = View.VISIBLE
                menuView.root.visibility = View.VISIBLE
                rvAdapter.setState(true, noteBean)
            }
        }
        // 第一次回调跳过，之后每次数据变化都刷新列表
        var listLoadingDone = false
        getViewModel().notes.observe(this) { notes ->
            notes.let {
                if (listLoadingDone) {
                    rvAdapter.notifyDataSetChanged()
                } else {
                    listLoadingDone = true
                }
            }
        }
        actBinding.recyclerView.adapter = rvAdapter
        actBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    val lastVisibleItemPosition =
                        (actBinding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Loads the next page only when scrolling down with the last row visible. For
                    // example, 3 head rows plus 20 paged rows give 23 rows, so the offset is 20;
                    // if the count is not above headCount, the offset is 0.
                    if (lastVisibleItemPosition == getViewModel().notes.value!!.size - 1) {
                        offset = if (getViewModel().notes.value?.size!! - getViewModel().headCount > 0) getViewModel().notes.value?.size!! - getViewModel().headCount else 0
                        loadNotes()
                    }
                }
            }
        })
        baseBinding.backIcon.setOnClickListener { v: View? -> this.onBackPressedDispatcher.onBackPressed() }
        ViewUtils.setOnClickListeners(
            mutableListOf<View?>(
                menuView.changeButton, menuView.deleteButton,
                menuView.downButton, menuView.combineButton,menuView.topButton ,
                menuView.selectButton   , menuView.tagButton
            ), this
        )
        // Tagging is offered only when the book or the type is -100.
        if (type == -100 || bookId == -100) {
            menuView.tagButton.visibility = View.VISIBLE
        } else {
            menuView.tagButton.visibility = View.GONE
        }
        refresh()
    }

    /**
     * Delete, pin and unpin fall through to setState(false) at the end. The dialog branches leave
     * selection in their callbacks, and select-all returns so selection stays on.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        if (view === menuView.deleteButton) {
            resetMenu()
            // rvAdapter.items is the list every menu action works on.
            getViewModel().deleteNotes(rvAdapter.items)
        } else if (view === menuView.changeButton) {
            TypeSelectDialog(
                this, getViewModel().typeList(), getViewModel().bookList(), 0,
                object : Callback2<TypeBean> {
                    override fun onResult(any: TypeBean) {
                        val typeBean = any
                        resetMenu()
                        getViewModel().changeType(typeBean.typeId, rvAdapter.items)
                        rvAdapter.setState(false)
                        // This activity receives its own message as well: type 0 with data 0 makes
                        // onMessageEvent call refresh.
                        EventBus.getDefault().post(MessBean<Any?>(0, 0))
                        refresh()
                    }
                }
            ).show()
            return
        } else if (view === menuView.topButton) {
            resetMenu()
            val notes = getViewModel().notes
            // Each note is moved to index 0 in turn, so selecting [A, B] leaves B first, then A.
            // All of them get the current time as topTime.
            for (noteBean in rvAdapter.items) {
                notes.value?.remove(noteBean)
                notes.value?.add(0, noteBean)
                noteBean.topTime = System.currentTimeMillis()
                noteBean.isTop = true
                getViewModel().updateNote(noteBean)
            }
            // Re-assigning the same list notifies observers after the in-place moves.
            notes.value = notes.value
            EventBus.getDefault().post(MessBean<Any?>(0, 0))
        } else if (view === menuView.downButton) {
            resetMenu()
            for (noteBean in rvAdapter.items) {
                // The local order is not changed here; the type 0 message that follows triggers a
                // reload in the stored order.
                noteBean.topTime = 0L
                noteBean.isTop = false
                getViewModel().updateNote(noteBean)
            }
            getViewModel().notes.value = getViewModel().notes.value
            EventBus.getDefault().post(MessBean<Any?>(0, 0))
        } else if (view === menuView.selectButton) {
            val selText = menuView.selectText.text.toString()
            // The label text itself is the toggle state, compared against the localized select_all
            // string.
            if (selText == getString(R.string.select_all)) {
                menuView.selectText.text = getString(R.string.cancel_select_all)
                menuView.selectIcon.setSelected(true)
                rvAdapter.selectAll(true)
            } else {
                menuView.selectText.text = getString(R.string.select_all)
                menuView.selectIcon.setSelected(false)
                rvAdapter.selectAll(false)
            }
            return
        } else if (view === menuView.combineButton) {
            // 合并笔记
            val selectedNotes = rvAdapter.items
            if (selectedNotes.isEmpty()) {
                return  // 没有笔记可供合并时直接返回
            }

            // 默认将第一条笔记作为目标笔记
            val targetNote = selectedNotes[0]
            // This removes the note from the adapter's items list itself, so the loop below and
            // deleteNotes see only the other notes.
            selectedNotes.removeAt(0) // 从列表中移除目标笔记

            // Only a target whose action is 0 or 1 is merged into.
            if (targetNote.action != 0 && targetNote.action != 1) {
                return  // 目标笔记的 action 不是 0 或 1 时退出
            }

            // 合并其余选中的笔记内容到目标笔记中
            for (note in selectedNotes) {
                // Contents are joined by a blank line: "a" and "b" give "a\n\nb".
                targetNote.content = targetNote.content + "\n\n" + note.content
            }

            // 删除那些笔记
            getViewModel().deleteNotes(selectedNotes)

            // 更新目标笔记的内容
            getViewModel().updateNote(targetNote)

            // 重置多选菜单和适配器状态
            resetMenu()
            rvAdapter.setState(false)

            // 发送消息并刷新当前视图
            EventBus.getDefault().post(MessBean<Any?>(0, 0))
            refresh()
            return
        } else if (view === menuView.tagButton) {
            //对选中的笔记，设置标签。
            TagSelectDialog.Factory.newInstance(object : Callback2<Any> {
                override fun onResult(obj: Any) {
                    // Joins the chosen tag ids with commas: ids 3 and 7 give "3,7", and no tags
                    // give an empty string.
                    val tagBeans = obj as MutableList<TagBean>
                    var tags = ""
                    var isFirst = true
                    for (tagBean in tagBeans) {
                        tags = if (isFirst) {
                            tags + tagBean.tagId
                        } else {
                            tags + "," + tagBean.tagId
                        }
                        isFirst = false
                    }
                    resetMenu()
                    getViewModel().tagNotes(tags, rvAdapter.items)
                    rvAdapter.setState(false)
                    // Reloads the id-to-name map so rows show the names of newly applied tags.
                    rvAdapter.tagMap = getViewModel().loadTagNames()
                    refresh()
                    EventBus.getDefault().post(MessBean<Any?>(0, 0))
                }
            }, ArrayList()).show(this.supportFragmentManager)
            return
        } else {
            return
        }
        // Reached only from delete, pin and unpin.
        rvAdapter.setState(false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While selection is on, back leaves selection instead of closing the screen, and
            // returns true to consume the key.
            if (rvAdapter.state) {
                baseBinding.backIcon.visibility = View.VISIBLE
                resetMenu()
                rvAdapter.setState(false)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessBean<Int>) {
        // Type 0 with data 1 and type 6 with any data lead to a reload after 300 ms. Type 0 with
        // data 2 does nothing, and type 0 with any other data reloads at once. Any other type is
        // ignored.
        if (0 == event.type) {
            if (event.data != 1){
                if (event.data != 2) {
                    refresh()
                }
                return
            }
        } else {
            if (6 != event.type) {
                return
            }
            if (event.data != 1) {
                needsRefresh = true
                needsRefresh = false
                // Clears the list and reloads from offset 0 after 300 ms, the same as
                // scheduleLoad.
                actBinding.root.postDelayed({
                    offset = 0
                    val notes = getViewModel().notes
                    val list = notes.value
                    list?.clear()
                    notes.value = notes.value
                    loadNotes()
                }, 300)
                return
            }
        }
        scheduleLoad()
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the start after 300 ms on resume, but only while the flag is set.
        if (needsRefresh) {
            needsRefresh = false
            actBinding.root.postDelayed({
                offset = 0
                val notes = getViewModel().notes
                val list = notes.value
                list?.clear()
                notes.value = notes.value
                loadNotes()
            }, 300)
        }
    }

    private fun scheduleLoad() {
        // Posted on the root view, so the reset and load run on the main thread 300 ms later.
        actBinding.root.postDelayed({
            offset = 0
            val notes = getViewModel().notes
            val list = notes.value
            list?.clear()
            notes.value = notes.value
            loadNotes()
        }, 300)
    }

    private fun refresh() {
        offset = 0
        val notes = getViewModel().notes
        val list = notes.value
        // Clearing in place empties the adapter's own list. Re-assigning notifies the observer
        // before loadNotes appends the first page, and offset 0 makes loadNotes include the head
        // rows.
        list?.clear()
        notes.value = notes.value
        loadNotes()
    }

    override fun onStateChanged(state: Boolean) {
        super.onStateChanged(state)
        // Each state change resets the root background to transparent.
        actBinding.root.setBackgroundResource(R.color.transparent)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Hides the menu and restores the "select all" label; callers still call setState(false)
     * themselves where selection must end.
     */
    private fun resetMenu() {
        menuView.selectIcon.setSelected(false)
        menuView.selectText.text = getString(R.string.select_all)
        menuView.root.visibility = View.GONE
    }


    /**
     * Scoped to this activity by ViewModelProvider and created on first access, which the
     * adapter's initializer also triggers.
     */
    private val viewModelLazy: kotlin.Lazy<NoteViewModel> = lazy { ViewModelProvider(this).get(NoteViewModel::class.java) }

    fun getViewModel(): NoteViewModel {
        return viewModelLazy.value
    }

    /**
     * 加载笔记列表方法。
     * 根据 bookId、type 和 title 的不同，加载不同类型的笔记内容。
     */
    private fun loadNotes() {
        val typeOfViewModel = getViewModel()
        val typeBean = bookId
        val type = this.type
        val i = this.offset
        val tagBean = this.title

        // 获取当前的笔记列表
        val notes = typeOfViewModel.notes
        // 获取笔记查询实例
        val noteQuery = typeOfViewModel
        // With both values non-zero: both -100 loads all notes, type -100 loads by book, and book
        // -100 loads by type. If both are non-zero and neither is -100, nothing is appended and
        // the list is only re-posted.
        if (typeBean != 0 && type != 0) {
            if (typeBean == -100 && type == -100) {
                // 当typeBean和type都为 -100 时，查询所有笔记

                // 首页时先加入头部笔记
                if (i == 0) {
                    val noteBeans = noteQuery.queryNotes(false, true)
                    notes.value?.addAll(noteBeans)
                    typeOfViewModel.headCount = noteBeans.size
                }
                // 追加查询到的所有笔记到笔记列表
                notes.value?.addAll(noteQuery.queryNotesPage(i))
            } else if (type == -100) {
                // 当type为 -100 时，根据typeBean查询笔记


                // 首页时先加入头部笔记
                if (i == 0) {
                    val noteBeans = noteQuery.queryByBook(typeBean)
                    notes.value?.addAll(noteBeans)
                    typeOfViewModel.headCount = noteBeans.size
                }
                // 追加查询到的笔记到笔记列表
                notes.value?.addAll(noteQuery.queryByBookPage(i, typeBean))
            } else if (typeBean == -100) {
                // 当typeBean为 -100 时，根据type查询笔记



                // 首页时先加入头部笔记
                if (i == 0) {
                    val noteBeans = noteQuery.queryByType(type)
                    notes.value?.addAll(noteBeans)
                    typeOfViewModel.headCount = noteBeans.size
                }
                // 追加查询到的笔记到笔记列表
                notes.value?.addAll(noteQuery.queryByTypePage(i, type))
            }
        } else {
            // Tag path, taken when bookId or type is 0: the tag id comes from tagIdMap keyed by
            // title, and a name that is not in the map passes the text "null".
            val tagListString = typeOfViewModel.tagIdMap

            //初始化列表
            if (notes.value?.size == 0) {
                val tagBeans = noteQuery.queryByTag(tagListString[tagBean].toString(), false, true)
                notes.value?.addAll(tagBeans)
                typeOfViewModel.headCount = tagBeans.size
            }

            notes.value?.addAll(
                noteQuery.queryTagPage(i, tagListString[tagBean].toString(), 0)
            )
        }
        // Re-assigning after the in-place addAll calls is what makes observers redraw the new
        // rows.
        notes.value = notes.value
    }

}
