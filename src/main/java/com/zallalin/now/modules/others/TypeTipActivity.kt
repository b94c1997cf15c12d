/*
 * Shows a paged list of saved knowledge entries and lets the user open, edit, copy, delete, pin
 * and batch-manage them. The list is filtered by the type or book id from the intent, or shows all
 * entries when neither is given. setupViews reads the intent, builds the tag name map and the
 * adapter, wires the click, scroll and menu listeners, and then calls reload. reload clears
 * knowledgeList and calls loadData, which puts pinned rows first on the first page and appends
 * further pages as the list is scrolled to its end. Deletes and pin changes are written back
 * through DataRepository and followed by a MessBean post, which this activity also receives and
 * answers by reloading.
 */
package com.zallalin.now.modules.others

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.zallalin.now.App
import com.zallalin.now.R
import com.zallalin.now.adapter.KnowledgeAdapter
import com.zallalin.now.adapter.OnItemClickListener
import com.zallalin.now.base.activity.BaseActivity
import com.zallalin.now.base.data.repository.DataRepository
import com.zallalin.now.bean.CollectBean
import com.zallalin.now.bean.KnowledgeBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.TagBean
import com.zallalin.now.bean.TipBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.databinding.EditRepository
import com.zallalin.now.databinding.LayoutMenuBinding
import com.zallalin.now.dialog.ChangeDialog
import com.zallalin.now.modules.edit.EditActivity
import com.zallalin.now.modules.edit.SuperEditActivity
import com.zallalin.now.utils.Constant
import com.zallalin.now.utils.Utils
import com.zallalin.now.widget.SpaceItemDecoration

import java.io.Serializable

import lIiu4e28I.Iu4e28iL.IL1Iii.lu4e28Li1LL.Lu4e281l.Iu4e28iL_2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TypeTipActivity : BaseActivity<EditRepository>() {
    private lateinit var rvAdapter: KnowledgeAdapter
    lateinit var menuView: LayoutMenuBinding
    /**
     * typeId and bookId default to -100 when the intent lacks them, and loadData treats -100 as no
     * filter on that axis.
     */
    private var typeId: Int = 0
    private var bookId: Int = 0
    private var knowledgeList = ArrayList<KnowledgeBean>()
    private val dataRepository = DataRepository()
    /**
     * Number of pinned rows loaded at the head of knowledgeList on the first page; it is
     * subtracted from the list size to get the paging offset of the unpinned query.
     */
    private var firstPageCount = 0
    /**
     * Offset passed to the unpinned list queries; 0 means the first page, which also triggers
     * loading the pinned rows.
     */
    private var loadOffset = 0

    private var userId: Int = 0
    private lateinit var utils: Utils
    /**
     * Maps a tag id, as a string, to its tag name and is handed to the adapter; tagIds holds the
     * reverse mapping, from name to id string.
     */
    private var tagNames = HashMap<String, String>()
    private var tagIds = HashMap<String, String>()

    override fun setupViews() {
        super.setupViews()
        //注册activity到eventbus
        EventBus.getDefault().register(this)
        // The repository is initialised here because the tag DAO is read right below.
        dataRepository.init()
        utils = App.utils
        userId = utils.getInt(Constant.USER_ID)
        // Both tag maps are filled from every stored tag before the adapter is created, so the
        // adapter receives a complete name map.
        for (item in dataRepository.tagDao.getAll() as ArrayList<TagBean>) {
            tagNames[item.tagId.toString()] = item.name
            tagIds[item.name] = item.tagId.toString()
        }//项id装载tag词典

        typeId = intent.getIntExtra("type", -100)
        bookId = intent.getIntExtra("book", -100)

        val name = intent.getStringExtra("title")

        menuView = actBinding.menuView

        baseBinding.tvTitle.text = name

        baseBinding.ivBack.visibility = View.VISIBLE

        // The adapter is built on knowledgeList itself, and the rest of this class only mutates
        // that list in place (clear, add, remove) before notifying the adapter. Assigning a new
        // list object would leave the adapter on the old one.
        rvAdapter =
            KnowledgeAdapter(this, knowledgeList)
        rvAdapter.setTagNames(tagNames)
        rvAdapter.compactMode = utils.getBoolean(Constant.COMPACT_MODE)


        actBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        actBinding.recyclerView.addItemDecoration(
            SpaceItemDecoration(
                (Constant.ITEM_SPACE * resources.displayMetrics.density).toInt()
            )
        )
        actBinding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        rvAdapter.setOnItemClickListener(object : OnItemClickListener() {
            override fun onItemClick(obj: Any) {
                val bean = obj as KnowledgeBean
                // A collectId of 0 only refreshes the select-all label: it reads cancel-select-all
                // once every row is in the adapter's selection, and select-all otherwise. Any
                // other id opens the entry, in WebDetailActivity when action is 2 and otherwise in
                // the editor chosen by App.useSuperEditor().
                if (bean.collectId == 0) {
                    if (rvAdapter.selectedList.size == knowledgeList.size) {
                        menuView.tvSelect.text = getString(R.string.cancel_select_all)
                    } else {
                        menuView.tvSelect.text = getString(R.string.select_all)
                    }
                } else {
                    if (bean.action == 2) {
                        jump(
                            this@TypeTipActivity, Pair(
                                "bean", bean
                            ), WebDetailActivity::class.java
                        )
                    } else {
                        if (App.useSuperEditor()) {
                            jump(
                                this@TypeTipActivity,
                                Pair("bean", bean),
                                SuperEditActivity::class.java
                            )
                        } else
                            jump(
                                this@TypeTipActivity,
                                Pair("bean", bean),
                                EditActivity::class.java
                            )
                    }
                }
            }

            override fun onItemLongClick(obj: Any) {
                val bean = obj as KnowledgeBean
                // Ids from -100 to 100 are handled per value: -6, -5, -4 and -3 each run their own
                // action, and other ids in that range do nothing. Ids outside the range enter
                // multi-select mode with this bean and show the batch menu.
                if (bean.collectId in -100..100) {
                    if (bean.collectId == -6) {
                        Iu4e28iL_2.i丨LI(
                            this@TypeTipActivity,
                            getString(R.string.from_zsk),
                            bean.content
                        )
                    } else if (bean.collectId == -5) {
                        val context: Context = this@TypeTipActivity
                        val content = bean.content
                        // 保存编辑后的内容到当前点击的条目
                        val onSave: (String) -> Unit = { newContent ->
                            val item = knowledgeList[rvAdapter.getClickPosition()]
                            item.content = newContent
                            saveBean(item)
                            rvAdapter.notifyDataSetChanged()
                        }
                        // The field starts with the current content as both its text and its hint,
                        // and it takes focus so that the keyboard opened below lands in it. On
                        // Save, the row at the adapter's click position gets the new text, is
                        // stored through saveBean, and the whole list is redrawn.
                        val view = LayoutInflater.from(context).inflate(R.layout.ly_edit_field, null)
                        val text = view.findViewById<EditText>(R.id.field)
                        text.setText(content)
                        text.hint = content
                        text.isFocusable = true
                        text.isFocusableInTouchMode = true
                        text.requestFocus()
                        val builder = MaterialAlertDialogBuilder(context)
                        builder.setTitle("")
                        builder.setView(view)
                        builder.setPositiveButton(context.getString(R.string.save)) { _, _ ->
                            onSave(text.text.toString())
                        }
                        lIiu4e28I.lu4e28Li1LL.IL1Iii.IL1Iii.IL1Iii.l丨丨i11(builder, context.getString(R.string.cancel))
                        // 延迟弹出软键盘
                        actBinding.root.postDelayed({
                            // Runs 200 ms after being posted on the root view; SHOW_FORCED asks
                            // the input method to show the keyboard for the focused field.
                            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                        }, 200L)
                    } else if (bean.collectId == -4) {
                        // Soft delete: the row is dropped from the list, stamped with the current
                        // time and marked deleted, then stored through updateKnowledge rather than
                        // saveBean.
                        val item = knowledgeList[rvAdapter.getClickPosition()]
                        knowledgeList.remove(item)
                        item.deleteTime = System.currentTimeMillis()
                        item.isdelete = true
                        dataRepository.updateKnowledge(item)
                        rvAdapter.notifyDataSetChanged()
                        EventBus.getDefault().post(
                            MessBean(
                                0, 0
                            )
                        )
                    } else if (bean.collectId == -3) {
                        // Copies the content as plain text, under the label "simple text", to the
                        // system clipboard.
                        val manager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val data = ClipData.newPlainText("simple text", bean.content)
                        manager.setPrimaryClip(data)
                        Iu4e28iL_2.LLi丨l(this@TypeTipActivity, getString(R.string.copy_success))
                    }
                } else {
                    menuView.root.visibility = View.VISIBLE
                    rvAdapter.openSelect(true, bean)
                }
            }
        })
        actBinding.recyclerView.adapter = rvAdapter
        actBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, i: Int, dy: Int) {
                if (dy > 0) { // 向下滚动
                    // On a downward scroll, the next page is requested when the position from the
                    // layout manager's LiiLI() equals the last index of knowledgeList. The offset
                    // counts only unpinned rows: with 3 pinned and 20 unpinned rows loaded, size
                    // 23 minus firstPageCount 3 gives 20, and a negative difference becomes 0.
                    val lastItemPosition =
                        (actBinding.recyclerView.layoutManager as LinearLayoutManager).LiiLI()
                    if (lastItemPosition == knowledgeList.size - 1) {
                        loadOffset = if ((knowledgeList.size - firstPageCount) > 0)
                            knowledgeList.size - firstPageCount
                        else 0
                        loadData()

                    }
                }
            }
        })
        baseBinding.ivBack.setOnClickListener {
            finish()
        }
        // All five batch menu entries are routed through this activity as the click listener, into
        // onClick below.
        for (view in arrayOf<View>(
            menuView.menuChange,
            menuView.menuDelete,
            menuView.menuDown,
            menuView.menuTop,
            menuView.menuSelect
        )) {
            view.setOnClickListener(this)
        }
        // The first load runs only after the adapter, the scroll listener and the menu are wired.
        reload()
    }


    override fun inflateContentView(): EditRepository {
        return EditRepository.inflate(layoutInflater, baseBinding.frameLayoutBase, true)
    }

    /**
     * Each menu entry is tested separately. Delete, pin and unpin hide the menu, act on every bean
     * in the adapter's selectedList, leave select mode and post MessBean(0, 0).
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v == menuView.menuDelete) {
            hideMenu()
            for (obj in rvAdapter.selectedList) {
                val bean = obj as KnowledgeBean
                knowledgeList.remove(bean)
                bean.isdelete = true
                bean.deleteTime = System.currentTimeMillis()
                saveBean(bean)
            }
            rvAdapter.setSelectMode(false)
            EventBus.getDefault().post(MessBean(0, 0))
        }
        if (v == menuView.menuChange) {
            // Move opens ChangeDialog with all types and books, and its callback reloads the list
            // from the database; the selection and the menu are left as they are.
            val tips = dataRepository.typeDao.getAll() as ArrayList<TipBean>
            val books = dataRepository.bookdbDao.getAll() as ArrayList<TypeBean>
            val dialog = ChangeDialog(tips, books, 0) {
                reload()
            }
            dialog.show(supportFragmentManager)
        }
        if (v == menuView.menuTop) {
            hideMenu()
            // Each selected bean is moved to index 0 in turn, so the last one processed ends up
            // first: with selectedList [A, B], the head of the list becomes B, A.
            for (obj in rvAdapter.selectedList) {
                val bean = obj as KnowledgeBean
                knowledgeList.remove(bean)
                knowledgeList.add(0, bean)
                bean.isTop = true
                bean.topTime = System.currentTimeMillis()
                saveBean(bean)
            }
            rvAdapter.setSelectMode(false)
            EventBus.getDefault().post(MessBean(0, 0))
        }
        if (v == menuView.menuDown) {
            hideMenu()
            // Unpinning clears isTop and topTime in storage but does not reorder knowledgeList
            // itself.
            for (obj in rvAdapter.selectedList) {
                val bean = obj as KnowledgeBean
                bean.isTop = false
                bean.topTime = 0
                saveBean(bean)
            }
            rvAdapter.setSelectMode(false)
            EventBus.getDefault().post(MessBean(0, 0))
        }
        if (v == menuView.menuSelect) {
            // The current state is read from the label text. If it shows select-all, every row is
            // selected and the label flips; otherwise every row is deselected.
            if (getString(R.string.select_all) == menuView.tvSelect.text.toString()) {
                menuView.tvSelect.text = getString(R.string.cancel_select_all)
                menuView.ivSelect.isSelected = true
                rvAdapter.selectAll(true)
            } else {
                menuView.tvSelect.text = getString(R.string.select_all)
                menuView.ivSelect.isSelected = false
                rvAdapter.selectAll(false)
            }
        }

    }

    /**
     * While the adapter is in select mode, Back leaves select mode, hides the batch menu and
     * consumes the key instead of closing the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rvAdapter.isSelectMode) {
                baseBinding.ivBack.visibility = View.VISIBLE
                menuView.root.visibility = View.GONE
                rvAdapter.setSelectMode(false)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Delivered on the main thread. Only type 0 triggers a reload, which discards the loaded pages
     * and starts again from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessBean<Int>) {
        if (event.type == 0) {
            reload()
        }
    }

    fun hideMenu() {
        menuView.root.visibility = View.GONE
    }

    /**
     * Copies the KnowledgeBean's stored fields into a CollectBean with the same collectId and
     * updates that row through collectDao.
     */
    fun saveBean(bean: KnowledgeBean) {
        val favor = CollectBean(
            collectId = bean.collectId,
            title = bean.title,
            content = bean.content,
            shortcut = bean.shortcut,
            createTime = bean.createTime,
            editTime = bean.editTime,
            deleteTime = bean.deleteTime,
            type = bean.type,
            action = bean.action,
            isdelete = bean.isdelete,
            isTop = bean.isTop,
            topTime = bean.topTime,
            host = bean.host
        )
        dataRepository.collectDao.update(favor)
    }

    /**
     * Picks the query by which ids are -100: both means all entries, bookId -100 with a real
     * typeId filters by type, and typeId -100 with a real bookId filters by book. When both ids
     * were supplied, no branch runs and the list is only redrawn. At offset 0, the pinned rows are
     * added first and their count is stored in firstPageCount; each call then appends the unpinned
     * page at loadOffset.
     */
    fun loadData() {
        //书箱/标签区分
        if (bookId == -100 && typeId == -100) {
            //全部
            if (loadOffset == 0) {
                val topList = dataRepository.collectDao.getTopList(
                    false,
                    true
                ) as ArrayList<KnowledgeBean>
                knowledgeList.addAll(topList)
                firstPageCount = topList.size
            }
            knowledgeList.addAll(
                dataRepository.collectDao.getList(
                    false,
                    false,
                    loadOffset
                ) as ArrayList<KnowledgeBean>
            )
        } else if (bookId == -100) {
            //按照标签
            if (loadOffset == 0) {
                val topList = dataRepository.collectDao.getTopListByType(
                    false,
                    true, typeId
                ) as ArrayList<KnowledgeBean>
                knowledgeList.addAll(topList)
                firstPageCount = topList.size
            }
            knowledgeList.addAll(
                dataRepository.collectDao.getListByType(
                    userId,
                    loadOffset,
                    typeId
                ) as ArrayList<KnowledgeBean>
            )
        } else if (typeId == -100) {
            //按照书箱
            if (loadOffset == 0) {
                val topList = dataRepository.collectDao.getTopListByBook(
                    false,
                    true, bookId
                ) as ArrayList<KnowledgeBean>
                knowledgeList.addAll(topList)
                firstPageCount = topList.size
            }
            knowledgeList.addAll(
                dataRepository.collectDao.getListByBook(
                    userId,
                    loadOffset,
                    bookId
                ) as ArrayList<KnowledgeBean>
            )
        }
        rvAdapter.notifyDataSetChanged()
    }

    /**
     * The list is cleared before the offset is reset and loading starts; otherwise loadData at
     * offset 0 would append the pinned and first-page rows after the old ones.
     */
    fun reload() {
        knowledgeList.clear()
        loadOffset = 0
        loadData()
    }

    /**
     * Unregisters the subscription made in setupViews, so EventBus stops delivering events to this
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        //反注册EventBus
        EventBus.getDefault().unregister(this)
    }

    /**
     * Puts the pair's value into the intent with the putExtra overload that matches its runtime
     * type, checked in the order String, Boolean, Int, Serializable. A value of any other type is
     * skipped, and the target starts without that extra.
     */
    private fun jump(context: Context, extra: Pair<String, Any>, target: Class<*>) {
        val intent = Intent(context, target)
        when (val value = extra.second) {
            is String -> intent.putExtra(extra.first, value)
            is Boolean -> intent.putExtra(extra.first, value)
            is Int -> intent.putExtra(extra.first, value)
            is Serializable -> intent.putExtra(extra.first, value)
        }
        context.startActivity(intent)
    }

    companion object {
        const val defaultIndex = 0
    }
}
