/*
 * Shows the notes tagged with the tag named by the "title" extra in a paged list, and lets the
 * user open, copy, edit, delete, pin, unpin or retype them. setupView opens the database, builds
 * two-way tag maps, wires up the adapter, the scroll listener and the menu, then calls reloadList.
 * reloadList and the scroll listener both go through loadData, which appends to the shared list
 * and refreshes the adapter. The adapter's second callback either runs a single-item action or
 * switches the adapter into selection mode with the bottom menu shown. Deleting, pinning and
 * unpinning post a type-0 MessBean, which this activity also receives, so the list is then rebuilt
 * from the database.
 */
package com.zallalin.now.modules.others

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dialog.DialogHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertBuilder
import app.dialog.DialogUtils
import com.zallalin.now.AppConfig
import app.main.core.databinding.EditRepository
import app.main.core.databinding.MenuBinding
import app.tree.SpacingItemDecoration as SpaceDecoration
import app.main.core.edit.EditConst
import hashing.AppSettings as EditUtils
import app.main.core.edit.action.SaveClickListener
import callback.ItemOneCallback as ItemListener
import app.adapter.NoteListAdapter as KnowledgeAdapter
import app.main.core.picker.TypePickerDialog
import app.base.BaseBindingActivity as BaseActivity
import app.main.core.ui.common.CloseClickListener
import app.main.core.ui.common.FieldDialog
import app.main.core.ui.common.ScrollTask
import app.main.core.ui.common.TypePickerListener
import app.main.core.ui.data.store.DbManager
import com.zallalin.now.R
import com.zallalin.now.bean.NoteBean as CollectBean
import com.zallalin.now.bean.KNoteBean as KnowledgeBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.TypeBean as TipBean
import com.zallalin.now.bean.BookBean as TypeBean
import com.zallalin.now.modules.edit.EditActivity
import com.zallalin.now.modules.edit.SuperEditActivity
import com.zallalin.now.modules.web.WebDetailActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

class HostActivity : BaseActivity<EditRepository>() {
    /**
     * Tag name from the "title" extra. It is shown as the subtitle and mapped to a tag id through
     * tagIds for every query; a missing extra becomes the text "null".
     */
    lateinit var host: String
    /**
     * Read from the "isDelete" extra, default false, and passed as the first argument of every
     * knowledgeDao query.
     */
    var deleteMode = false
    /**
     * From the "isLock" extra. It chooses the queryInitial/queryPage pair or the
     * queryInitialAll/queryPageAll pair in loadData.
     */
    var locked = false
    /**
     * Size of the initial query in the current load. The scroll listener subtracts it from
     * list.size, so pageOffset counts only rows that came from page queries.
     */
    var loadedCount = 0

    lateinit var menuView: MenuBinding
    var utils: EditUtils = EditUtils.getInstance()
    /**
     * Offset handed to the page query; reloadList resets it to 0.
     */
    var pageOffset = 0
    /**
     * Backing list shared with the adapter. loadData appends to it and delete, pin and the -4
     * action remove from it, so every change is followed by a notify or a reload.
     */
    var list = ArrayList<KnowledgeBean>()
    lateinit var rvAdapter: KnowledgeAdapter
    var database = DbManager()
    /**
     * Tag id to name, given to the adapter.
     */
    var tagNames = HashMap<String, String>()
    /**
     * Tag name to id, used to turn host into the query argument.
     */
    var tagIds = HashMap<String, String>()
    companion object {
        // Used both as a visibility value, where 0 equals View.VISIBLE, and as the MessBean type
        // that triggers reloadList.
        const val ZERO = 0
    }


    /**
     * Order matters here: the database is opened before the tag maps are read, and the adapter and
     * layout manager are set before reloadList fills the list.
     */
    override fun setupView() {
        super.setupView()
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this)
        database.open()
        // Each tag goes into both maps; if two tags share a name, tagIds keeps the id of the last
        // one.
        for (item in database.tagDao.queryAll()) {
            tagNames[item.tagId.toString()] = item.name
            tagIds[item.name] = item.tagId.toString()
        }

        host = intent.getStringExtra("title").toString()
        deleteMode = intent.getBooleanExtra("isDelete", false)
        locked = intent.getBooleanExtra("isLock", false)

        menuView = actBinding.menuView

        // 0 is View.VISIBLE, so the back icon is shown.
        baseBinding.backIcon.visibility = ZERO
        val title: TextView = baseBinding.subtitleText
        title.text = host
        rvAdapter = KnowledgeAdapter(this, list)
        rvAdapter.tagMap = tagNames
        rvAdapter.listTitle = utils.getBoolean(EditConst.STYLE)
        actBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        // Converts the spacing from dp to pixels; for example, a margin of 8 at density 2.0 gives
        // 16 px.
        actBinding.recyclerView.addItemDecoration(
            SpaceDecoration(
                (EditConst.MARGIN * resources.displayMetrics.density).toInt()
            )
        )
        actBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        rvAdapter.listener = object : ItemListener<KnowledgeBean> {
            override fun onItemOne(data: KnowledgeBean) {
                // A collectId of 0 counts as a selection change, not an open request. The label
                // switches to its cancel text only when every loaded item is selected, as with 5
                // selected of 5 loaded.
                if (data.collectId == 0) {
                    if (rvAdapter.items.size == list.size) {
                        menuView.selectAllText.text = getString(R.string.cancel_select_all)
                    } else {
                        menuView.selectAllText.text = getString(R.string.select_all)
                    }
                } else {
                    // Any other id opens the item. Action 2 goes to the web detail screen,
                    // otherwise to the editor chosen by AppConfig.useSuperEditor(), and the bean
                    // travels as a Serializable extra.
                    when {
                        data.action == 2 ->
                            startActivity(Intent(this@HostActivity, WebDetailActivity::class.java)
                                .putExtra("bean", data as Serializable))
                        AppConfig.useSuperEditor() ->
                            startActivity(Intent(this@HostActivity, SuperEditActivity::class.java)
                                .putExtra("bean", data as Serializable))
                        else ->
                            startActivity(Intent(this@HostActivity, EditActivity::class.java)
                                .putExtra("bean", data as Serializable))
                    }
                }
            }

            override fun onItemTwo(data: KnowledgeBean) {
                // Ids from -100 to 100 are action codes, and only -6, -5, -4 and -3 act here.
                // Other ids in that range, such as 0 or 42, do nothing, while ids outside it start
                // selection mode.
                if (data.collectId in -100..100) {
                    when {
                        data.collectId == -6 -> {
                            DialogUtils.showInfo(this@HostActivity,
                                getString(R.string.from_zsk), data.content)
                        }
                        data.collectId == -5 -> {
                            val callback = FieldDialog(this@HostActivity)
                            // The field starts with the current content as both text and hint and
                            // takes focus. SaveClickListener gets the field and the FieldDialog
                            // callback on the positive button.
                            val view = LayoutInflater.from(this@HostActivity).inflate(R.layout.ly_edit_field, null)
                            val field = view.findViewById<EditText>(R.id.field)
                            field.setText(data.content)
                            field.hint = data.content
                            field.isFocusable = true
                            field.isFocusableInTouchMode = true
                            field.requestFocus()
                            val builder = AlertBuilder(this@HostActivity)
                            builder.setTitle("")
                            builder.setView(view)
                            builder.setPositiveButton(getString(R.string.save), SaveClickListener(callback, field))
                            DialogHelper.showWithCancel(builder, getString(R.string.cancel))
                            // ScrollTask runs 200 ms later, once the dialog has been shown.
                            actBinding.layout.postDelayed(ScrollTask(this@HostActivity), 200)
                        }
                        data.collectId == -4 -> {
                            // The item is found by the adapter's clickedPosition, not by data. It
                            // is soft-deleted with a timestamp and saved through database.saveBean
                            // rather than this class's saveBean.
                            val permanentBean = list.get(rvAdapter.clickedPosition)
                            list.remove(permanentBean)
                            permanentBean.deleteTime = System.currentTimeMillis()
                            permanentBean.isdelete = true
                            database.saveBean(permanentBean)
                            rvAdapter.notifyDataSetChanged()
                            // This post also reaches onMessageEvent here, so the list reloads from
                            // the database.
                            EventBus.getDefault().post(MessBean(ZERO, 0))
                        }
                        data.collectId == -3 -> {
                            val cm =
                                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                            // 将文本内容放到系统剪贴板里。
                            val text = ClipData.newPlainText("simple text", data.content)
                            cm.setPrimaryClip(text)
                            DialogUtils.toast(this@HostActivity, getString(R.string.copy_success))
                        }
                    }
                } else {
                    // Ids outside -100..100 turn on selection mode: the menu is shown and the
                    // adapter is told which item started it.
                    menuView.root.visibility = View.VISIBLE
                    val views = arrayOf<View>(menuView.root)
                    for (view in views) {
                        view.visibility = View.VISIBLE
                    }
                    rvAdapter.setState(true, data)
                }
            }

        }
        actBinding.recyclerView.adapter = rvAdapter
        actBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A load is triggered only by a downward scroll that brings the last list item
                // into view.
                if (dy > 0) {
                    val manager = actBinding.recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItem = manager.findLastVisibleItemPosition()
                    if (lastVisibleItem == list.size - 1) {
                        // With 10 initial rows plus 20 paged rows, list.size is 30 and pageOffset
                        // becomes 20. If the list holds no more than the initial rows, the offset
                        // is 0.
                        pageOffset = if (list.size - loadedCount > 0) {
                            list.size - loadedCount
                        } else {
                            0
                        }
                        loadData()
                    }
                }
            }

        })
        baseBinding.backIcon.setOnClickListener(CloseClickListener(this))
        // All five menu entries are handled by onClick below.
        val click = arrayOf<View>(menuView.menuChange,
            menuView.menuDelete, menuView.menuDown, menuView.menuTop,
            menuView.menuSelect)
        for (clk in click) {
            clk.setOnClickListener(this)
        }
        reloadList()
    }

    override fun createBinding(): EditRepository {
        return EditRepository.inflate(layoutInflater,
            baseBinding.frameLayout, true)
    }

    /**
     * Each branch compares the view by identity. Delete, pin and unpin act on the adapter's
     * selected items, save each one, leave selection mode and post a reload event.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        if (view == menuView.menuDelete) {//删除列表
            hideMenu()
            // Each selected bean is dropped from list and soft-deleted: it is flagged and stamped,
            // then saved, not removed from the database.
            for (bean in rvAdapter.items) {
                list.remove(bean)
                bean.deleteTime = System.currentTimeMillis()
                bean.isdelete = true
                saveBean(bean)
            }
            rvAdapter.setState(false)
            EventBus.getDefault().post(MessBean(ZERO, 0))
        }

        if (view == menuView.menuChange) {
            // The picker gets all types and all books; the casts throw ClassCastException if a DAO
            // returns another List type.
            TypePickerDialog(database.typeDao.queryAll() as ArrayList<TipBean>,
                database.bookdbDao.queryAll() as ArrayList<TypeBean>, 0,
                TypePickerListener(this))
                .show(supportFragmentManager)
        }

        if (view == menuView.menuTop) {
            hideMenu()
            // Each bean is moved to index 0 in turn, so selecting A then B gives a list that
            // starts B, A. The reload that follows replaces this order with the database's.
            for (bean in rvAdapter.items) {
                list.remove(bean)
                list.add(0, bean)
                bean.topTime = System.currentTimeMillis()
                bean.isTop = true
                saveBean(bean)
            }
            rvAdapter.setState(false)
            EventBus.getDefault().post(MessBean(ZERO, 0))
        }

        if (view == menuView.menuDown) {
            hideMenu()
            for (bean in rvAdapter.items) {
                // Unpinning only clears the flags and leaves the ordering to the reload triggered
                // by the event.
                bean.topTime = 0
                bean.isTop = false
                saveBean(bean)
            }
            rvAdapter.setState(false)
            EventBus.getDefault().post(MessBean(ZERO, 0))
        }
        if (view == menuView.menuSelect) {
            // The current label text decides the direction: if it shows the select-all string,
            // everything is selected and the label switches to cancel.
            if (getString(R.string.select_all) == menuView.selectAllText.text.toString()) {
                menuView.selectAllText.text = getString(R.string.cancel_select_all)
                menuView.selectAllIcon.isSelected = true
                rvAdapter.selectAll(true)
            } else {
                menuView.selectAllText.text = getString(R.string.select_all)
                menuView.selectAllIcon.isSelected = false
                rvAdapter.selectAll(false)
            }
        }
    }

    /**
     * 处理返回键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In selection mode, the back key only leaves selection mode: it restores the back
            // icon, hides the menu and consumes the key. Otherwise default handling runs.
            if (rvAdapter.selectMode) {
                baseBinding.backIcon.visibility = View.VISIBLE
                val view = arrayOf<View>(menuView.root)
                for (clk in view)
                    clk.visibility = View.GONE
                rvAdapter.setState(false)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessBean<Int>) {
        // Only type 0 triggers a full reload; other types are ignored.
        if (event.type == 0) {
            reloadList()
        }
    }

    /**
     * Hides the bottom menu; unlike the back-key path, it leaves the back icon as it is.
     */
    fun hideMenu() {
        val visitObject = arrayOf<View>(menuView.root)
        for (clk in visitObject) {
            clk.visibility = View.GONE
        }
    }

    /**
     * On an empty list it first runs the initial query with true and stores its size in
     * loadedCount. It then always appends one page query with false and pageOffset; an unknown
     * host makes the tag argument the text "null".
     */
    fun loadData() {
        val result: ArrayList<KnowledgeBean>
        if (locked) {
            if (list.size == 0) {//初始化
                val initial =
                    database.knowledgeDao.queryInitial(deleteMode, true, tagIds[host].toString()) as ArrayList<KnowledgeBean>
                list.addAll(initial)
                loadedCount = initial.size
            }
            result =
                database.knowledgeDao.queryPage(deleteMode, false, pageOffset, tagIds[host].toString()) as ArrayList<KnowledgeBean>
        } else {
            if (list.size == 0) {//初始化
                val initial =
                    database.knowledgeDao.queryInitialAll(deleteMode, true, tagIds[host].toString()) as ArrayList<KnowledgeBean>
                list.addAll(initial)
                loadedCount = initial.size
            }
            result =
                database.knowledgeDao.queryPageAll(deleteMode, false, pageOffset, tagIds[host].toString()) as ArrayList<KnowledgeBean>
        }
        list.addAll(result)
        rvAdapter.notifyDataSetChanged()
    }

    /**
     * Copies every field of the bean, including collectId, into a CollectBean and hands it to
     * saveCollect.
     */
    fun saveBean(bean: KnowledgeBean) {
        database.knowledgeDao.saveCollect(CollectBean(bean.collectId, bean.title,
            bean.content, bean.shortcut, bean.createTime, bean.editTime, bean.deleteTime,
            bean.type, bean.action, bean.isdelete, bean.isTop, bean.topTime, bean.host))
    }

    /**
     * Clearing first makes loadData rerun the initial query and start again from offset 0.
     */
    fun reloadList() {
        list.clear()
        pageOffset = 0
        loadData()
    }

    /**
     * Stops event delivery once the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
