/*
 * Edits a tree-shaped note whose structure is stored as JSON in a CollectBean's content. The JSON
 * is parsed with Gson into TreeNode objects and rebuilt into the tree view's model for display. On
 * save it is turned back into JSON. initData loads tag lookups, chooses edit or new mode by
 * whether the intent carries a "bean" extra, and wires all listeners. saveTreeToFields must run
 * before saveCollect so that title and content match the tree on screen. Saving is reached from
 * the back button, the dialogs and an EventBus auto-save message, and each path writes through the
 * view model.
 */
package com.zallalin.now.modules.tree

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.zallalin.now.R
import com.zallalin.now.adapter.ItemClickListener
import com.zallalin.now.adapter.TagAdapter
import com.zallalin.now.adapter.TreeAdapter
import com.zallalin.now.base.BaseActivity
import com.zallalin.now.bean.CollectBean
import com.zallalin.now.bean.KnowledgeBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.TagBean
import com.zallalin.now.bean.TipBean
import com.zallalin.now.bean.TreeNode
import com.zallalin.now.databinding.ActTreeBinding
import com.zallalin.now.dialog.TypeListDialog
import com.zallalin.now.utils.Constant
import com.zallalin.now.utils.SpUtils

import g.d.a.b.u.d_2
import g.e.a.p.f_2
import g.e.a.p.g_2

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 树形图编辑页面
 */
class TreeEditActivity : BaseActivity<ActTreeBinding>() {

    /**
     * Tag names shown in the tag list; both branches of initData fill it before TagAdapter
     * receives it, and saveCollect turns these names back into ids through tagByName.
     */
    lateinit var tags: ArrayList<String>

    private var hasChanged: Boolean = false

    /**
     * Type id of the note; showTypeDialog changes it, and saveCollect and onBackPressed compare it
     * with bean.type to detect edits.
     */
    private var type: Int = 0

    /**
     * Assigned in initData in edit mode, or by saveCollect when a new note is inserted.
     */
    lateinit var bean: CollectBean

    /**
     * Creation time in new mode; saveCollect also converts it to Int for the inserted bean's
     * collectId.
     */
    private var startTime: Long = 0L

    private var tagAdapter: TagAdapter? = null

    private var treeRoot: f_2<TreeNode>? = null
    private var treeAdapter: TreeAdapter? = null

    /**
     * Created on first access and scoped to this activity by ViewModelProvider.
     */
    val viewModel: TreeEditViewModel by lazy {
        ViewModelProvider(this)[TreeEditViewModel::class.java]
    }
    private val handler = Handler()

    /**
     * Working copy of the root node's title; saveTreeToFields refreshes it from the tree.
     */
    private var title: String = ""

    /**
     * Working copy of the tree as JSON; loadTree replaces it with defaultContent when it is empty.
     */
    private var content: String = ""

    // String is Json
    private val defaultContent: String =
        "{\"childrens\":[{\"childrens\":[],\"hint\":\"\",\"title\":\"111111\",\"type\":0},{\"childrens\":[],\"hint\":\"\",\"title\":\"222222\",\"type\":0}],\"hint\":\"\",\"title\":\"000000\",\"type\":0}"

    /**
     * All tag names loaded from the tag DAO, in DAO order.
     */
    private val tagList = ArrayList<String>()

    /**
     * Maps a tag id as text to its name, used to decode the comma-separated bean.host.
     */
    private val tagNameById = HashMap<String, String>()

    /**
     * Maps a tag name to its TagBean, used to encode tag names back into ids.
     */
    private val tagByName = HashMap<String, TagBean>()
    /**
     * Set when save-on-back starts, so a later back press goes straight to the default behaviour.
     */
    private var isExiting = false

    /**
     * Inflates the layout into the base frame and attaches it at once (third argument true).
     */
    override fun createBinding(): ViewBinding {
        val binding = ActTreeBinding.inflate(layoutInflater, baseBinding.frameLayoutBase, true)
        return binding
    }

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        baseBinding.topMenu.visibility = View.GONE

        viewModel.loadData()
        // The DAO result is cast to ArrayList, so the loop depends on getAll returning that
        // concrete type.
        for (tagBean in viewModel.getTagDao().getAll() as ArrayList<TagBean>) {
            tagNameById[tagBean.tagId.toString()] = tagBean.name
            tagByName[tagBean.name] = tagBean
            tagList.add(tagBean.name)
        }

        viewModel.loadTypes()

        // Edit mode: an existing note was passed in; otherwise a new note is created.
        if (intent.hasExtra("bean")) {
            val bean = intent.getSerializableExtra("bean") as KnowledgeBean
            // Copies the KnowledgeBean's stored fields into the CollectBean that later update
            // calls modify.
            this.bean = CollectBean(
                bean.collectId, bean.title, bean.content, bean.shortcut, bean.createTime, bean.editTime,
                bean.deleteTime, bean.type, bean.action, bean.isdelete, bean.isTop, bean.topTime, bean.host
            )
            type = this.bean.type
            title = this.bean.title
            content = this.bean.content
            actBinding.spType.text = bean.typeName
            actBinding.icType.setColorFilter(Color.parseColor(bean.colorId))
            actBinding.tvTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(this.bean.createTime)

            // Deleted notes get their menu area hidden and no type-picker listener.
            if (this.bean.isdelete) {
                arrayOf(actBinding.lyMenus).forEach { it?.visibility = View.GONE }
            } else {
                actBinding.lySp.setOnClickListener(ExistingMenuClick(this))
            }

            tags = ArrayList()
            // Host holds tag ids joined by commas, for example "3,7"; each known id becomes its
            // tag name, and unknown ids are dropped.
            for (id in this.bean.host.split(",")) {
                if (tagNameById.containsKey(id)) {
                    val tagName = tagNameById[id] ?: continue
                    tags.add(tagName)
                }
            }
        } else {
            // New mode observes typeList and stamps the creation time shown in tvTime.
            tags = ArrayList()
            viewModel.typeList.observe(this, TypeListObserver(this))
            startTime = System.currentTimeMillis()
            actBinding.tvTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(startTime)
            actBinding.lySp.setOnClickListener(NewMenuClick(this))
        }

        tagAdapter = TagAdapter(true, true, tags, TagSelectListener(this))
        actBinding.rvHost.let { rv ->
            rv.layoutManager = FlexboxLayoutManager(rv.context).also {
                it.E1(0)
                it.G1(0)
            }
            rv.setHasFixedSize(true)
            rv.isNestedScrollingEnabled = false
            rv.adapter = tagAdapter
        }

        // 初始化树
        treeAdapter = TreeAdapter()
        val layoutManager = g.e.a.m.g_2(this, 30, 20, g.e.a.n.c())
        actBinding.baseTreeView.setAdapter(treeAdapter)
        actBinding.baseTreeView.setTreeLayoutManager(layoutManager)

        val adapter = treeAdapter!!
        // In new mode isDefault is true, so the tree always starts from defaultContent.
        loadTree(adapter, !intent.hasExtra("bean"))

        val editor = actBinding.baseTreeView.editor

        // 底部操作栏按钮
        actBinding.btnDrag.setOnClickListener(AddNodeClick(this, editor))

        actBinding.btnFit.setOnClickListener(DeleteNodeClick(editor))

        // 保存
        actBinding.btnSave.setOnClickListener(SaveClick(this))

        // 删除收藏
        actBinding.btnTrash.setOnClickListener(TrashClick(this))

        // 标签
        actBinding.btnTag.setOnClickListener(TagClick(this))

        // 清空
        actBinding.btnClear.setOnClickListener(ClearClick(this, adapter))

        // 设置节点监听器
        adapter.onViewHolderTouchListener = AdapterTouchListener(this, editor)

        val lockedVerticalScrollGesture = Any()
        val nodeControlListener = TreeControlNotifier(this)
        actBinding.baseTreeView.setTreeViewControlListener(
            TreeControlListener(this, lockedVerticalScrollGesture, nodeControlListener)
        )
    }

    /**
     * syncChildren first rebuilds every TreeNode's childrens from the displayed structure, so the
     * JSON then reflects nodes added or removed in the editor.
     */
    fun saveTreeToFields() {
        treeAdapter?.let { syncChildren(it.b.f as f_2<TreeNode>) }

        title = (treeAdapter!!.b.f.g_3 as TreeNode).title
        content = Gson().toJson(treeAdapter!!.b.f.g_3)
    }

    /**
     * Builds the host id string from tags. In edit mode it updates the bean only when title,
     * content, host or type differ; it sets action to 3, clears shortcut and posts two MessBean
     * events. In new mode it inserts a bean only for non-empty content that differs from the
     * default tree. With isSaveFinish it returns collectId, title and typeName as the result and
     * finishes.
     */
    fun saveCollect(title: String, content: String, isSaveFinish: Boolean) {
        var host = ""
        for ((index, id) in tags.withIndex()) {
            // Entries equal to "  +  " are skipped. Example: tags ["A","B"] with tag ids 3 and 7
            // give host "3,7".
            if (TextUtils.equals(id, "  +  ")) continue
            if (tagByName.containsKey(id)) {
                host += if (index == 0) "${tagByName[id]!!.tagId}" else ",${tagByName[id]!!.tagId}"
            }
        }

        if (intent.hasExtra("bean")) {
            if (!TextUtils.equals(title, bean.title)
                || !TextUtils.equals(content, bean.content)
                || !TextUtils.equals(host, bean.host)
                || bean.type != type
            ) {
                bean.title = title
                bean.content = content
                bean.shortcut = ""
                bean.editTime = System.currentTimeMillis()
                bean.type = type
                bean.action = 3
                bean.host = host
                viewModel.update(bean)
                EventBus.getDefault().post(MessBean(0, 1))
                EventBus.getDefault().post(MessBean(Constant.MSG_REFRESH, 1))
            }
        } else {
            // An untouched default tree or empty fields are not stored as a new note.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && !TextUtils.equals(content, defaultContent)) {
                bean = CollectBean(
                    startTime.toInt(), title, content, "", System.currentTimeMillis(), System.currentTimeMillis(),
                    0L, type, 3, false, false, 0, host
                )
                viewModel.insert(bean)
                EventBus.getDefault().post(MessBean(0, 0))
                EventBus.getDefault().post(MessBean(Constant.MSG_REFRESH, 0))
            }
        }

        if (isSaveFinish) {
            // Any exception while building the result is only printed; finish still runs.
            try {
                val intent = Intent()
                intent.putExtra("collectId", bean.collectId)
                intent.putExtra("title", bean.title)
                intent.putExtra("typeName", actBinding.spType.text.toString())
                setResult(RESULT_OK, intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            finish()
        }
    }

    /**
     * NodeTypeToken supplies the TreeNode type to Gson. The parsed root is wrapped, a model is
     * built around it, and children are added recursively. The model is then set on adapter.b and
     * adapter.a() is called.
     */
    fun loadTree(adapter: TreeAdapter, isDefault: Boolean) {
        if (TextUtils.isEmpty(content) || isDefault) content = defaultContent

        val root: TreeNode = Gson().fromJson(content, NodeTypeToken().type)
        val rootNode = f_2(root)
        val newTreeModel = g_2(rootNode)

        // 递归添加子节点
        addChildren(newTreeModel, root, rootNode)

        treeRoot = rootNode
        adapter.b = newTreeModel
        adapter.a()
    }

    /**
     * Depth-first. Each child TreeNode is wrapped, added under its parent through treeModel.a, and
     * then its own children are added. For defaultContent this adds the root's two leaf children
     * in JSON order.
     */
    fun addChildren(treeModel: g_2<TreeNode>, node: TreeNode, root: f_2<TreeNode>) {
        for (child in node.childrens) {
            val childNode = f_2(child)
            treeModel.a(root, childNode)
            addChildren(treeModel, child, childNode)
        }
    }

    /**
     * Needs both typeList and booklist to hold values, because each is read with !!. Picking an
     * item updates the label, the icon colour and type.
     */
    fun showTypeDialog() {

        val typeListDialog = TypeListDialog(viewModel.typeList.value!!, viewModel.booklist.value!!, 1, object : ItemClickListener<TipBean> {
            override fun onItemClick(bean: TipBean) {
                actBinding.spType.text = bean.typeName
                actBinding.icType.setColorFilter(Color.parseColor(bean.colorId))
                type = bean.typeId
            }
        })
        typeListDialog.showDialog(supportFragmentManager)
    }

    /**
     * If node is adapter.b.f, its TreeNode gets the title directly. Otherwise the children of root
     * are searched depth-first, comparing payloads with ==, which uses TreeNode's equals. A match
     * among one level's direct children returns only from that level's call.
     */
    fun updateNodeTitle(root: f_2<TreeNode>, node: f_2<TreeNode>, title: String) {
        if (node == treeAdapter!!.b.f) {
            (treeAdapter!!.b.f.g_3 as TreeNode).title = title
            return
        }
        for (child in root.h) {
            if (child.g_3 == node.g_3) {
                child.g_3.title = title
                return
            }
            updateNodeTitle(child, node, title)
        }
    }

    /**
     * Post-order rebuild. The childrens list of each node is cleared, then refilled with its
     * children's TreeNodes after those are synced themselves. Without it, edits made in the tree
     * view would not reach the JSON.
     */
    fun syncChildren(root: f_2<TreeNode>) {
        root.g_3.childrens.clear()
        for (child in root.h) {
            syncChildren(child)
            root.g_3.childrens.add(child.g_3)
        }
    }

    /**
     * The tree is synced first so that the change checks below compare current values.
     */
    override fun onBackPressed() {
        saveTreeToFields()

        if (isExiting) {
            super.onBackPressed()
            return
        }
        // SpUtils is created on first use when no instance exists yet.
        if (SpUtils.instance == null) SpUtils.instance = SpUtils()
        // With SAVE_ON_BACK set, the note is saved and closed without a prompt.
        if (SpUtils.instance!!.getBoolean(Constant.SAVE_ON_BACK)) {
            isExiting = true
            saveCollect(title, content, true)
            return
        }

        // Rebuilds host exactly as saveCollect does, so the comparison below matches what would be
        // saved.
        var host = ""
        for ((index, id) in tags.withIndex()) {
            if (TextUtils.equals(id, "  +  ")) continue
            if (tagByName.containsKey(id)) {
                host += if (index == 0) "${tagByName[id]!!.tagId}" else ",${tagByName[id]!!.tagId}"
            }
        }

        if (intent.hasExtra("bean")) {
            // 编辑模式：有变化弹保存提示
            if (!TextUtils.equals(title, bean.title)
                || !TextUtils.equals(content, bean.content)
                || !TextUtils.equals(host, bean.host)
                || bean.type != type
            ) {
                // This local title holds the dialog text and shadows the field, so the save lambda
                // uses this.title for the tree title.
                val message = getString(R.string.warm_hint)
                val title = getString(R.string.save_hint)
                val listItems = arrayListOf<String?>(getString(R.string.confirm), getString(R.string.cancel))
                val positive = DialogInterface.OnClickListener { _, _ ->
                    saveCollect(this.title, content, true)
                }
                val negative = DialogInterface.OnClickListener { _, _ ->
                    finish()
                }

                val neutral = DialogInterface.OnClickListener { _, _ -> }
                val dialog = MaterialAlertDialogBuilder(this).setTitle(message).setMessage(title)
                dialog.setPositiveButton(listItems[0], positive)
                if (listItems.size > 1) {
                    dialog.setNegativeButton(listItems[1], negative)
                }
                if (listItems.size > 2) {
                    dialog.setNeutralButton(listItems[2], neutral)
                }
                dialog.show()
                return
            }
        } else {
            // 新建模式：有内容弹保存提示
            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
                val message = getString(R.string.warm_hint)
                val title = getString(R.string.save_hint)
                val listItems = arrayListOf<String?>(getString(R.string.confirm), getString(R.string.cancel))
                val positive = DialogInterface.OnClickListener { _, _ ->
                    saveCollect(this.title, content, true)
                }
                val negative = DialogInterface.OnClickListener { _, _ ->
                    finish()
                }

                val neutral = DialogInterface.OnClickListener { _, _ -> }
                val dialog = MaterialAlertDialogBuilder(this).setTitle(message).setMessage(title)
                dialog.setPositiveButton(listItems[0], positive)
                if (listItems.size > 1) {
                    dialog.setNegativeButton(listItems[1], negative)
                }
                if (listItems.size > 2) {
                    dialog.setNeutralButton(listItems[2], neutral)
                }
                dialog.show()
                return
            }
        }

        super.onBackPressed()
    }

    /**
     * Auto-save message: syncs and saves without finishing, then passes the auto_save string to
     * d_2.A0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessBean<Int>) {
        if (Constant.MSG_AUTO_SAVE == event.type) {
            saveTreeToFields()
            saveCollect(title, content, false)
            d_2.A0(this, getString(R.string.auto_save))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
