/*
 * Edits a mind-map tree that is stored as JSON in a collect record. setupViews builds tag lookups,
 * reads an existing record from the intent or starts a new one, and parses the content into a
 * TreeNodeWrapper hierarchy held by a TreeNodeListener model that TreeEditAdapter renders. Before
 * any save, syncTreeToFields copies the edited wrapper tree back into the TreeNode objects and
 * serializes the root to JSON. saveCollect then updates or inserts the record and posts EventBus
 * messages. The back press and the auto-save event both follow that sync-then-save order.
 */
package com.zallalin.now.modules.main.tree

import adapter.ClickAction
import adapter.ClickCommand
import adapter.InputClickListener
import adapter.NodeInputClickListener
import adapter.OnItemSelectListener
import adapter.PostedTask
import adapter.TagAdapter
import adapter.TreeEditAdapter
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zallalin.now.R
import com.zallalin.now.bean.CollectBean
import com.zallalin.now.bean.KnowledgeBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.TagBean
import com.zallalin.now.bean.TipBean
import com.zallalin.now.bean.TreeNode
import config.Constants
import config.SettingStore
import control.TreeControlListener
import databinding.ActTreeBinding
import dialog.DialogUtils
import dialog.TipSelectDialog
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref
import layout.MindMapLayoutManager
import line.TreeLine
import listener.EditorClickListener
import model.TreeNodeListener
import model.TreeNodeWrapper
import observer.TipListObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import treeedit.KeyboardLayoutListener
import treeedit.TagEditCallback
import treeedit.TreeClickListener
import treeedit.TreeEditViewModel
import treeedit.TreeMenuClickListener
import treeedit.TreeNodeActionListener
import util.showToast

/**
 * 脑图编辑页
 */
class TreeEditActivity : BaseActivity<ActTreeBinding>() {
    companion object {
        const val DEFAULT_TYPE = 0

        /**
         * Walks node.childrens depth-first and attaches a wrapper for each one under parent before
         * descending, so the model keeps the JSON's child order. The root wrapper itself is not
         * added here; the caller creates it and passes it as parent.
         */
        fun addChildren(
            treeModel: TreeNodeListener<TreeNode>,
            node: TreeNode,
            parent: TreeNodeWrapper<TreeNode>
        ) {
            for (item in node.childrens) {
                val child = TreeNodeWrapper(item)
                treeModel.addNode(parent, child)
                addChildren(treeModel, item, child)
            }
        }

        /**
         * Rebuilds each TreeNode's childrens list from the wrapper children, the inverse of
         * addChildren. Clearing first drops nodes removed in the editor, and each child is synced
         * before it is added, so the serialized root carries the whole edited subtree.
         */
        fun syncChildren(wrapper: TreeNodeWrapper<TreeNode>) {
            val value = wrapper.value
            value.childrens.clear()
            for (node in wrapper.children) {
                syncChildren(node)
                value.childrens.add(node.value)
            }
        }
    }

    val viewModel: TreeEditViewModel by lazy { ViewModelProvider(this)[TreeEditViewModel::class.java] }

    /**
     * Assigned in setupViews when a "bean" extra is present, and in saveCollect when a new record
     * is inserted.
     */
    lateinit var bean: CollectBean
    var adapter: TreeEditAdapter? = null
    var isDirty = false

    lateinit var tags: ArrayList<String>

    /**
     * Category id, taken from the record or from the type dialog; saveCollect compares it with
     * bean.type to detect a change.
     */
    var typeId: Int = DEFAULT_TYPE

    //当次设置的标题
    @JvmField
    var title: String = ""

    //树结构文本
    var content: String = ""

    //标签适配器
    lateinit var tagAdapter: TagAdapter

    //采集创建时间
    var createTime: Long = 0

    /**
     * Set before saving from onBackPressed so a second back press does not save again.
     */
    var hasSaved = false
    /**
     * Root JSON used for new trees; a new record is not inserted while its content still equals
     * this.
     */
    val defaultContent = "{\"childrens\":[],\"hint\":\"\",\"title\":\"根节点\",\"type\":0}" // 系统默认根节点

    var smallPadding: Int = 0  // 8dp 换算为像素值
    var largePadding: Int = 0  // 50dp 换算为像素值

    /**
     * Built once in setupViews from tagDao: id string to name decodes the host field into tags,
     * and name to TagBean encodes tags back into ids.
     */
    val tagNames: ArrayList<String> = ArrayList()
    val tagNamesById: HashMap<String, String> = HashMap()
    val tagBeansByName: HashMap<String, TagBean> = HashMap()
    /**
     * loadTree sets root and treeRoot to the same wrapper.
     */
    lateinit var root: TreeNodeWrapper<TreeNode>
    var treeRoot: TreeNodeWrapper<TreeNode>? = null
    /**
     * buildMarkdown appends to this and never clears it, so it must be reset before building
     * again.
     */
    var markdownText: String = ""

    override fun inflateBinding(): ViewBinding {
        // Inflated with attachToRoot true into baseBinding.container.
        return ActTreeBinding.inflate(
            layoutInflater,
            baseBinding.container,
            true
        )
    }

    override fun setupViews() {
        super.setupViews()
        // Needed for onMessageEvent to receive auto-save messages; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        baseBinding.toolbarMenu.visibility = View.GONE

        viewModel.loadTips()

        // Filled synchronously because the host parsing further down depends on tagNamesById.
        for (item in viewModel.tagDao().getAll() as ArrayList<TagBean>) {
            tagNamesById.put(item.tagId.toString(), item.name)
            tagBeansByName.put(item.name, item)
            tagNames.add(item.name)
        }

        //标签列表
        viewModel.viewModelScope.launch {
            viewModel.tagList.clear()
            viewModel.tagList += viewModel.getAllTags()
        }

        // The "bean" extra separates editing an existing record from creating a new one; the
        // KnowledgeBean is copied into a CollectBean.
        if (intent.hasExtra("bean")) {
            val bean: KnowledgeBean = intent.getSerializableExtra("bean") as KnowledgeBean
            this.bean = CollectBean(
                bean.collectId,
                bean.title,
                bean.content,
                bean.shortcut,
                bean.createTime,
                bean.editTime,
                bean.deleteTime,
                bean.type,
                bean.action,
                bean.isdelete,
                bean.isTop,
                bean.topTime,
                bean.host
            )
            typeId = this.bean.type
            title = this.bean.title
            content = this.bean.content

            actBinding.spType.text = bean.typeName
            actBinding.icType.setColorFilter(Color.parseColor(bean.colorId))
            // For example, createTime at 9:05 in the evening of some day shows as that day's date
            // followed by "21:05".
            actBinding.tvTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(this.bean.createTime)

            // Deleted records hide the menu row; otherwise the type area opens TreeClickListener
            // mode 0.
            if (this.bean.isdelete) actBinding.lyMenus.visibility = View.GONE
            else actBinding.lySp.setOnClickListener(TreeClickListener(this, 0))

            tags = ArrayList()
            // host holds comma-separated tag ids. With host "3,7" and only id 3 known, tags gets
            // just the name of tag 3, because unknown ids are dropped.
            for (v in this.bean.host.split(",")) {
                if (tagNamesById.containsKey(v))
                    tagNamesById[v]?.let { tags.add(it) }
            }
        } else {
            tags = ArrayList()

            /** tip弹窗列表 **/
            viewModel.tipList.observe(this, TipListObserver(2, this))

            // For a new tree, createTime is also used later as the collectId.
            createTime = System.currentTimeMillis()
            actBinding.tvTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(createTime)

            actBinding.lySp.setOnClickListener { showTypeDialog() }
        }

        // The adapter receives the same tags list instance that saveCollect and onBackPressed
        // read.
        tagAdapter = TagAdapter(
            isEdit = true,
            isTree = true,
            tags = tags,
            onTagEdit = TagEditCallback(this)
        )

        // A flexbox layout lets the tag chips wrap onto several lines.
        actBinding.rvHost.layoutManager = FlexboxLayoutManager(actBinding.rvHost.context).apply {
            c1(0)
            e1()
        }
        actBinding.rvHost.setHasFixedSize(true)
        actBinding.rvHost.isNestedScrollingEnabled = false
        actBinding.rvHost.adapter = tagAdapter

        adapter = TreeEditAdapter()
        val layoutManager = TreeLine()
        // Lays out the tree nodes as a mind map, with TreeLine drawing the connections.
        val treeLayoutManager = MindMapLayoutManager(this, layoutManager)
        actBinding.baseTreeView.setAdapter(adapter)
        actBinding.baseTreeView.setTreeLayoutManager(treeLayoutManager)

        //加载节点
        loadTree(
            adapter = adapter!!,
            isNew = !intent.hasExtra("bean")
        )

        val editor = actBinding.baseTreeView.getEditor()
        // A shared IntRef lets the posted task and the keyboard layout listener work with the same
        // root height value.
        val rootHeight = Ref.IntRef()

        // At density 2.0 this gives 16 px, and largePadding gives 100 px; both are set before the
        // listener below can fire.
        smallPadding = (8 * resources.displayMetrics.density).toInt()  // 8dp 换算为像素值
        largePadding = (50 * resources.displayMetrics.density).toInt()  // 50dp 换算为像素值
        actBinding.root.post(PostedTask(7, rootHeight, this))
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(rootHeight, this))

        // One mutable string shared by the two-link, add-child and add-sibling listeners.
        val oldStr = Ref.ObjectRef<String>()
        oldStr.element = ""
        actBinding.btnTwolink.setOnClickListener(ClickAction(17, this, oldStr))
        actBinding.btnAddChild.setOnClickListener(InputClickListener(this, oldStr, editor, 2))
        actBinding.btnAddBrother.setOnClickListener(NodeInputClickListener(this, oldStr, editor, 3))

        actBinding.btnEdit.setOnClickListener(ClickCommand(16, this, adapter!!))

        actBinding.btnDelete.setOnClickListener(ClickAction(18, this, editor))

        actBinding.btnDrag.setOnClickListener(ClickCommand(17, this, editor))

        actBinding.btnFit.setOnClickListener(EditorClickListener(10, editor))

        actBinding.btnSave.setOnClickListener(TreeClickListener(this, 5))

        actBinding.btnTrash.setOnClickListener(TreeMenuClickListener(this, 1))

        actBinding.btnTag.setOnClickListener(TreeClickListener(this, 2))

        actBinding.btnClear.setOnClickListener(ClickAction(16, this, adapter!!))

        actBinding.btnClose.setOnClickListener(TreeClickListener(this, 3))

        actBinding.btnSaveOther.setOnClickListener(TreeMenuClickListener(this, 0))

        actBinding.tvTime.setOnClickListener(TreeClickListener(this, 4))

        // Node actions from the adapter are routed back to this activity.
        adapter!!.nodeActionListener = TreeNodeActionListener(this)

        actBinding.baseTreeView.setTreeViewControlListener(TreeControlListener())
    }

    /** 从适配器拉取最新节点数据到字段 **/
    fun syncTreeToFields() {
        if (adapter != null) {
            val rootNode = adapter!!.treeModel.rootNode
            syncChildren(rootNode)
        }
        title = adapter!!.treeModel.rootNode.value.title
        content = Gson().toJson(adapter!!.treeModel.rootNode.value)
    }

    /**
     * Tags are encoded as ids, entries equal to "  +  " are skipped, and names missing from
     * tagBeansByName are ignored. For example, tags ["A","B"] with ids 3 and 5 give "3,5".
     */
    fun saveCollect(title: String, content: String, isExit: Boolean) {
        var s = ""
        for ((i, v) in tags.withIndex()) {
            if (TextUtils.equals(v, "  +  ")) continue
            if (tagBeansByName.containsKey(v)) {
                s = if (i == 0) "$s${tagBeansByName[v]!!.tagId}"
                else "$s,${tagBeansByName[v]!!.tagId}"
            }
        }

        if (intent.hasExtra("bean")) {
            // An existing record is written only if the title, content, tags or type differ from
            // the stored values; the comparison happens before the fields are overwritten.
            if (!TextUtils.equals(title, bean.title) || !TextUtils.equals(content, bean.content) || !TextUtils.equals(s, bean.host) || bean.type != typeId) {
                bean.title = title
                bean.content = content
                bean.shortcut = ""
                bean.editTime = System.currentTimeMillis()
                bean.type = typeId
                bean.action = 3
                bean.host = s
                // The database write runs in viewModelScope, so the EventBus posts below do not
                // wait for it to finish.
                viewModel.viewModelScope.launch { viewModel.updateCollect(bean) }

                EventBus.getDefault().post(MessBean(0, 1))

                EventBus.getDefault().post(MessBean(Constants.MSG_UPDATE_TAG, 1))
            }
        }
        else {
            // A new record needs a non-empty title and content that differ from the default root.
            // Its collectId is createTime converted with toInt(), which keeps only the low 32 bits
            // of the milliseconds.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)  && !TextUtils.equals(content,defaultContent)) {
                bean = CollectBean(
                    collectId = createTime.toInt(),
                    title = title,
                    content = content,
                    shortcut = "",
                    createTime = createTime,
                    editTime = createTime,
                    deleteTime = 0,
                    type = typeId,
                    action = 3,
                    false,false,0,
                    host = s
                )
                viewModel.viewModelScope.launch { viewModel.insertCollect(bean) }

                EventBus.getDefault().post(MessBean(0, 0))

                EventBus.getDefault().post(MessBean(Constants.MSG_UPDATE_TAG, 0))
            }
        }

        // The result intent carries the id, title and type label; finish runs even if building the
        // result throws.
        if (isExit) {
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

    /** 加载树 **/
    fun loadTree(
        adapter: TreeEditAdapter,
        isNew: Boolean
    ) {
        // Empty content, or a new tree, starts from defaultContent.
        if (TextUtils.isEmpty(content) || isNew) content = defaultContent
        val node: TreeNode = Gson().fromJson(
            content,
            object : TypeToken<TreeNode>() {}.type
        )
        root = TreeNodeWrapper(node)
        val treeModel = TreeNodeListener(root)
        // Mirrors every descendant of the parsed node into the model under root.
        addChildren(treeModel,node,root)
        treeRoot = root

        // The root title is shown in scalePercent.
        actBinding.scalePercent.text = treeRoot!!.value.title
        adapter.treeModel = treeModel
        // The adapter is given the new model and then told to redraw.
        adapter.notifyDataSetChange()
    }

    /** 显示选择栏目弹窗 **/
    fun showTypeDialog() {
        // Reads the current values of the LiveData lists and casts them to ArrayList.
        val list: ArrayList<TipBean> = viewModel.tipList.value as ArrayList<TipBean>
        val cusTom: ArrayList<TipBean> = viewModel.customTipList.value as ArrayList<TipBean>
        // Choosing an item updates the label, the icon tint and typeId; it does not save.
        TipSelectDialog(list, cusTom, 1, object : OnItemSelectListener<TipBean> {
            override fun onItemSelect(bean: TipBean) {
                actBinding.spType.text = bean.typeName
                actBinding.icType.setColorFilter(Color.parseColor(bean.colorId))
                typeId = bean.typeId
            }
        }).show(supportFragmentManager)
    }
    /** 重命名节点 **/
    fun renameNode(parent: TreeNodeWrapper<TreeNode>, target: TreeNodeWrapper<TreeNode>, title: String) {
        if (target == adapter!!.treeModel.rootNode) adapter!!.treeModel.rootNode.value.title = title
        else
            for (child: TreeNodeWrapper<TreeNode> in parent.children)
                if (child.value == target.value) {
                    child.value.title = title
                    return
                }
                else renameNode(child,target,title)
    }

    override fun onBackPressed() {
        // 返回前将树结构同步到字段
        syncTreeToFields()

        if (!hasSaved) {
            // Creates the SettingStore singleton on first use.
            if (SettingStore.instance == null) SettingStore.instance = SettingStore()
            // With save-on-back enabled, the method saves and exits without asking.
            if (SettingStore.instance!!.getBoolean(Constants.KEY_SAVE_ON_BACK)) {
                hasSaved = true
                saveCollect(title, content, true)
                return
            } else {
                // Repeats saveCollect's tag-id encoding so the method can detect changes without
                // saving.
                var s = ""
                for ((i, v) in tags.withIndex()) {
                    if (TextUtils.equals(v,"  +  ")) continue
                    if (tagBeansByName.containsKey(v)) {
                        s = if (i == 0) "$s${tagBeansByName[v]!!.tagId}"
                        else "$s,${tagBeansByName[v]!!.tagId}"
                    }
                }

                if (intent.hasExtra("bean")) {
                    if (!TextUtils.equals(title, bean.title) || !TextUtils.equals(content, bean.content) || !TextUtils.equals(s, bean.host) || bean.type != typeId) {
                        // The dialog either saves and exits or exits without saving.
                        DialogUtils.showHintDialog(
                            activity = this,
                            title = getString(R.string.warm_hint),
                            message = getString(R.string.save_hint),
                            buttonTitles = arrayListOf(getString(R.string.confirm), getString(R.string.cancel)),
                            onConfirm = {
                                //更新数据库
                                saveCollect(title,content,true)
                            },
                            onCancel = {
                                //直接退出
                                finish()
                            },
                            onDismiss = { null },
                        )
                        // Returning here skips super.onBackPressed, so the dialog decides whether
                        // the activity closes.
                        return
                    }
                } else {
                    // A new tree prompts when the synced title or content is non-empty.
                    if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
                        DialogUtils.showHintDialog(
                            activity = this,
                            title = getString(R.string.warm_hint),
                            message = getString(R.string.save_hint),
                            buttonTitles = arrayListOf(getString(R.string.confirm), getString(R.string.cancel)),
                            onConfirm = {
                                //更新数据库
                                saveCollect(title,content,true)
                            },
                            onCancel = {
                                //直接退出
                                finish()
                            },
                            onDismiss = { null },
                        )
                        return
                    }
                }
            }
        }

        // Reached when hasSaved is already set or no prompt was shown.
        super.onBackPressed()
    }


    /**
     * Delivered on the main thread. MSG_AUTO_SAVE syncs and saves without exiting, and then shows
     * a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessBean<Int>){
        when (event.type) {
            Constants.MSG_AUTO_SAVE -> {
                //同步数据
                syncTreeToFields()

                //更新数据库
                saveCollect(title,content,false)
                showToast(this,getString(R.string.auto_save))
            }
        }
    }

    //生成Markdown文本
    fun buildMarkdown(node: TreeNode, level: Int) {
        val prefix = when (level) {
            1 -> "# "
            2 -> "## "
            3 -> "### "
            4 -> "- "
            5 -> "  - "
            6 -> "    - "
            7 -> "      - "
            8 -> "        - "
            9 -> "          - "
            10 -> "            - "
            11 -> "              - "
            12 -> "                - "
            13 -> "                  - "
            else -> "                    - "
        }

        markdownText += prefix + node.title + "\n"

        // Children are written right after their parent, in list order.
        node.childrens.forEach { item ->
            buildMarkdown(item, level + 1) // 递归遍历子节点
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Matches the register call in setupViews.
        EventBus.getDefault().unregister(this)
    }
}
