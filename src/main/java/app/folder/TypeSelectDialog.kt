/*
 * Builds a non-cancelable bottom-sheet picker over the given books (folders, linked by parentId)
 * and types (linked to a book by bookId), and reports the chosen TypeBean through callback. setup
 * groups types under their books, sizes the sheet and then picks a view from the stored tree_type
 * setting: a two-column grid list (0), a horizontal node graph (1) or a flattened expandable file
 * tree (2). The grid and graph are built on every setup and only their visibility changes, while
 * the file tree is built and inserted into the root layout only for setting 2. setup ends by
 * showing the dialog itself.
 */
package app.folder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FileTreeAdapter
import app.adapter.StatisticSpanSizeLookup as SpanSizeLookup
import app.adapter.StatisticTypeAdapter
import app.adapter.TreeAdapter
import app.base.BaseActivity
import app.binding.DialogTypeBinding
import callback.Callback2
import com.zallalin.now.widget.treeview.TreeViewEditor as TreeEditor
import com.zallalin.now.widget.treeview.layout.HorizontalTreeLayoutManager
import app.norviren.CurvedLinkDrawer
import com.zallalin.now.widget.treeview.model.NodeModel
import com.zallalin.now.widget.treeview.model.TreeModel
import views.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialog as BottomDialog
import app.tree.SpacingItemDecoration
import util.ToastUtils
import com.zallalin.now.R
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.TreeFileNode
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.bean.TypeItem
import com.zallalin.now.widget.expandablerecyclerview.ExpandableRecyclerView
import hashing.AppSettings
import java.util.LinkedList

/**
 * 类型选择弹窗
 */
class TypeSelectDialog @JvmOverloads constructor(
    val context: Activity,
    val typelist: ArrayList<TypeBean>,
    val booklist: ArrayList<BookBean>,
    val mode: Int,
    val callback: Callback2<TypeBean>,
    val selectable: Boolean = true,
    val bookId: Int = NULL_BOOK_ID,
    val typeId: Int = -1,
    val heightRatio: Float = 0.875f
) {
    /**
     * Inflated with the activity's inflater; setCancelable(false) means cancel actions such as
     * back do not close the sheet.
     */
    val binding: DialogTypeBinding = DialogTypeBinding.inflate(context.layoutInflater)
    val dialog: BottomDialog = BottomDialog(context).apply {
        setCancelable(false)
        setContentView(binding.rootView)
    }

    /** Callers that give the sheet's height in dp (320, 480): capped at the default 7/8 of the screen. */
    constructor(
        context: Activity, typelist: ArrayList<TypeBean>, booklist: ArrayList<BookBean>, mode: Int,
        callback: Callback2<TypeBean>, selectable: Boolean, bookId: Int, typeId: Int, heightDp: Int
    ) : this(
        context, typelist, booklist, mode, callback, selectable, bookId, typeId,
        minOf(0.875f, heightDp * context.resources.displayMetrics.density / ViewUtils.getScreenHeight(context))
    )

    /**
     * One TypeItem per book holding that book's types, in booklist order; the grid adapter and its
     * child-click handler both index into this list.
     */
    val bookItems = ArrayList<TypeItem>()
    lateinit var root: NodeModel<BookBean>
    lateinit var treeModel: TreeModel<BookBean>
    lateinit var treeAdapter: TreeAdapter
    lateinit var pickerAdapter: FileTreeAdapter
    /**
     * Nullable because it is read from the graph view only after that view refreshes; addChildren
     * calls it with ?. and does nothing while it is null.
     */
    var treeEditor: TreeEditor? = null
    /**
     * Maps a parentId to the graph nodes of every book with that parentId; filled in the first
     * pass of setup and read in the second.
     */
    lateinit var childrenByParent: HashMap<Int, MutableList<NodeModel<*>>>
    /**
     * Visible-order nodes handed to FileTreeAdapter; flatten only appends, so callers clear it
     * first.
     */
    val flatNodes = ArrayList<TreeFileNode>()
    val pendingChildren = HashMap<Int, LinkedList<NodeModel<Any?>>>()
    lateinit var rootTreeItem: NodeModel<Any?>
    lateinit var treeContainer: LinearLayout

    /** Builds the folder tree and shows the sheet (callers: editors, note lists, calendar). */
    fun show() {
        // setup must run first because it fills the views and adapters that the sheet shows.
        setup()
        dialog.show()
    }

    fun setup() {
        // Cleared so a repeated setup does not duplicate entries; a book with no matching types
        // still gets an item with an empty list.
        bookItems.clear()
        for (book in booklist) {
            val typeItem = TypeItem(book, ArrayList())
            for (type in typelist) {
                if (type.bookId == book.bookId) {
                    typeItem.list.add(type)
                }
            }
            bookItems.add(typeItem)
        }
        // The cast throws if the root view's params are not FrameLayout params.
        val lp = binding.rootView.layoutParams as FrameLayout.LayoutParams
        // For example, a 2400 px screen with the default ratio 0.875 gives 2100 px; the dp
        // constructor with 480 dp at density 3 gives 1440/2400 = 0.6, so 1440 px.
        lp.height = (ViewUtils.getScreenHeight(context) * heightRatio).toInt()

        // 0 shows the grid, 1 shows the graph and its fit button, and any other value hides both;
        // only 2 later adds the file tree, so other values leave no picker visible.
        val treeType = AppSettings.getInt(KEY_TREE_TYPE, 0)
        when (treeType) {
            0 -> {
                binding.rvType.visibility = View.VISIBLE
                binding.baseTreeView.visibility = View.GONE
                binding.btnFit.visibility = View.GONE
            }
            1 -> {
                binding.rvType.visibility = View.GONE
                binding.baseTreeView.visibility = View.VISIBLE
                binding.btnFit.visibility = View.VISIBLE
            }
            else -> {
                binding.rvType.visibility = View.GONE
                binding.baseTreeView.visibility = View.GONE
                binding.btnFit.visibility = View.GONE
            }
        }
        // 选择模式标题
        val title = when (mode) {
            // Mode 0 moves, 1 adds, and any other value restores.
            MOVETO -> context.getString(R.string.select_type)
            ADDTO -> context.getString(R.string.addto_type)
            else -> context.getString(R.string.restore_type)
        }
        binding.title.text = title

        //初始化密码锁图标
        if (AppSettings.getBoolean(ENCRYPT_FINGER_OPEN, false)
            || AppSettings.getBoolean(ENCRYPT_PATTERN_OPEN, false)) {
            // The icon shows only when the fingerprint or pattern lock flag is set; tapping it
            // opens TypeSelectSecretDialog.
            binding.imgLock.visibility = View.VISIBLE
            binding.imgLock.setOnClickListener { v: View -> this.onLockClick(v) }
        }

        // ==========================================
        // 树 1: 列表视图 Setup (StatisticTypeAdapter)
        // ==========================================
        binding.rvType.run {
            val adapter = StatisticTypeAdapter(context, bookItems).also {
                // Only ADDTO mode allows several selections; selectable decides whether sums are
                // shown.
                it.multiSelect = mode == ADDTO
                it.showSum = selectable
                it.selectedBookId = bookId
                it.selectedTypeId = typeId
            }
            val gridLayoutManager = GridLayoutManager(context, 2)
            // Lets the adapter decide how many of the two columns each row takes.
            gridLayoutManager.spanSizeLookup = SpanSizeLookup(adapter)
            layoutManager = gridLayoutManager
            adapter.load()
            // positions[0] indexes bookItems and positions[1] indexes that book's types, so [1, 2]
            // picks the third type of the second book; the callback runs before the sheet is
            // dismissed.
            adapter.childClickListener = Callback2<IntArray> { positions ->
                val item = bookItems[positions[0]].list[positions[1]]
                callback.onResult(item); dialog.dismiss()
            }
            // Receives this list view so the toast can use its context.
            adapter.hasNoChildListener = NotAddListener(this)
            setAdapter(adapter)
        }

        // ==========================================
        // 树 2: 图形树图 Setup (TreeAdapter)
        // ==========================================
        treeAdapter = TreeAdapter()
        treeAdapter.highlightSelection = selectable
        treeAdapter.selectedBookId = bookId
        treeAdapter.selectedTypeId = typeId
        val colorLine = context.resources.getColor(R.color.node_line)
        val curvedLinkDrawer = CurvedLinkDrawer(colorLine)
        val layoutManager = HorizontalTreeLayoutManager(context, curvedLinkDrawer)
        binding.baseTreeView.setAdapter(treeAdapter)
        binding.baseTreeView.setTreeLayoutManager(layoutManager)

        // An added root labeled with the app name; books are attached under it in the second pass
        // when their parentId equals its bookId.
        root = NodeModel(BookBean(0, 0, 0,context.getString(R.string.app_name)))
        treeModel = TreeModel(root)
        // 预处理，构建父子映射
        childrenByParent = HashMap()
        val itemsWithRoot = ArrayList<NodeModel<*>>()
        itemsWithRoot.add(root)
        // First pass: each book node takes its own types as direct children, is registered under
        // its parentId and is queued for the second pass.
        for (i in booklist.indices) {
            val nodeModel: NodeModel<Any?> = NodeModel(booklist[i])
            for (j in typelist.indices) {
                if (typelist[j].bookId == booklist[i].bookId) {
                    val nodeModel1: NodeModel<Any?> = NodeModel(typelist[j])
                    // A node is unhidden only when it actually receives a child.
                    nodeModel.hidden = false
                    @Suppress("UNCHECKED_CAST")
                    treeModel.addNode(nodeModel as NodeModel<BookBean>, nodeModel1 as NodeModel<BookBean>)
                }
            }
            childrenByParent.getOrPut(booklist[i].parentId) { ArrayList() }
                .add(nodeModel)
            itemsWithRoot.add(nodeModel)
        }

        // 分配子节点
        for (i in itemsWithRoot.indices) {
            val nodeModel: NodeModel<*> = itemsWithRoot[i]
            val book = nodeModel.value as BookBean
            val children = childrenByParent[book.bookId]
            if (children != null) {
                for (nodeModel1 in children) {
                    nodeModel.hidden = false
                    @Suppress("UNCHECKED_CAST")
                    treeModel.addNode(nodeModel as NodeModel<BookBean>, nodeModel1 as NodeModel<BookBean>)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        rootTreeItem = root as NodeModel<Any?>
        treeAdapter.treeModel = treeModel
        // The model is set and the adapter refreshed before the view refreshes; the editor is read
        // only after that.
        treeAdapter.refresh()
        binding.baseTreeView.refresh()
        treeEditor = binding.baseTreeView.editor
        treeAdapter.listener = TreeListenerAdapter(this, 0, callback)

        // Re-running refresh re-lays out the graph; the button is visible only in graph mode.
        binding.btnFit.setOnClickListener {
            binding.baseTreeView.refresh()
        }

        // 文件树列表视图
        if (AppSettings.getInt(KEY_TREE_TYPE, 0) == 2) {
            treeContainer = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            val treeRecycler = RecyclerView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            flatNodes.clear()
            val root = TreeFileNode(
                0,
                context.getString(R.string.app_name),
                true,
                0,
                true
            )
            // buildChildren builds the whole tree from pid 0 and expandAll opens every node, so
            // the flatten after the clear lists every node depth-first.
            buildChildren(root, 0)
            expandAll(root)
            flatNodes.clear()
            flatten(root)

            // A type id wins over a book id: typeId 3 with bookId 5 gives "Type-3"; with neither
            // set, no node matches.
            val checkedUid = when {
                typeId != -1 -> "Type-$typeId"
                bookId != NULL_BOOK_ID -> "Book-$bookId"
                else -> ""
            }

            @Suppress("UNCHECKED_CAST")
            pickerAdapter = FileTreeAdapter(flatNodes, checkedUid, NoteDialog(this) as Callback2<TreeFileNode>, false, selectable)
            treeRecycler.itemAnimator = DefaultItemAnimator()
            // 1 dp in pixels, truncated; at density 2.75 this gives 2 px.
            val spacing = (1 * context.resources.displayMetrics.density).toInt()
            treeRecycler.addItemDecoration(SpacingItemDecoration(spacing))
            treeRecycler.layoutManager = LinearLayoutManager(context)
            treeRecycler.adapter = pickerAdapter
            treeContainer.addView(treeRecycler)

            // 插入到根布局索引 1 处
            binding.rootView.addView(treeContainer, 1)
        }

        dialog.show()
    }

    private fun onLockClick(v: View) {
        // Opens the locked picker with the same data and height; this sheet stays open.
        TypeSelectSecretDialog(context, typelist, booklist, mode, callback, heightRatio)
    }

    /**
     * Depth-first: under each parent it adds the sub-books first, each filled recursively, and
     * then the parent's types; every child's level is one more than its parent's. Both lists are
     * scanned once per book node.
     */
    fun buildChildren(parent: TreeFileNode, pid: Int) {
        for (book in booklist) {
            if (book.parentId == pid) {
                val child = TreeFileNode.fromBookBean(book, parent.level + 1, parent)
                child.parent = parent
                parent.children.add(child)
                buildChildren(child, book.bookId)
            }
        }
        for (type in typelist) {
            if (type.bookId == pid) {
                val child = TreeFileNode.fromTypeBean(type, parent.level + 1, parent)
                child.parent = parent
                parent.children.add(child)
            }
        }
    }

    /**
     * Pre-order walk that skips the children of collapsed nodes, so flatNodes matches the rows as
     * shown.
     */
    fun flatten(node: TreeFileNode) {
        flatNodes.add(node)
        if (node.isExpanded) {
            for (child in node.children) {
                flatten(child)
            }
        }
    }


    /**
     * Attaches each node in list under nodeModel through the editor. A book node's children are
     * moved into addList and cleared before the node is added, then re-added recursively, so each
     * descendant goes through the editor one at a time. A null list does nothing.
     */
    fun addChildren(
        nodeModel: NodeModel<BookBean>,
        list: LinkedList<NodeModel<Any?>>?
    ) {
        if (list != null) {
            for (i in list.indices) {
                nodeModel.hidden = false
                val li = list[i]
                if (li.value is BookBean) {
                    val addList = LinkedList<NodeModel<Any?>>()
                    addList.addAll(li.childNodes)
                    li.childNodes.clear()

                    treeEditor?.addChild(nodeModel, li)
                    @Suppress("UNCHECKED_CAST")
                    addChildren(li as NodeModel<BookBean>, addList)
                } else {
                    treeEditor?.addChild(nodeModel, li)
                }
            }
        }
    }



    /**
     * Shows the not_add_tip toast and ignores positions; the view's context must be a BaseActivity
     * or the cast throws.
     */
    class NotAddListener(val view: ExpandableRecyclerView) :
        Callback2<IntArray> {
        override fun onResult(positions: IntArray) {
            ToastUtils.showToast(
                view.context as BaseActivity,
                view.context.getString(R.string.not_add_tip)
            )
        }
    }

    companion object {
        private const val MOVETO = 0
        private const val ADDTO = 1
        /**
         * A bookId of -2 means no book is preselected, just as a typeId of -1 means no type.
         */
        private const val NULL_BOOK_ID = -2
        private const val KEY_TREE_TYPE = "tree_type"
        private const val ENCRYPT_FINGER_OPEN = "encrptbox_finger_lock_open"
        private const val ENCRYPT_PATTERN_OPEN = "encrptbox_pattern_lock_open"

        /**
         * Marks the node and all of its descendants as expanded, so a following flatten lists the
         * whole tree.
         */
        fun expandAll(node: TreeFileNode) {
            node.isExpanded = true
            for (child in node.children) {
                expandAll(child)
            }
        }
    }
}
