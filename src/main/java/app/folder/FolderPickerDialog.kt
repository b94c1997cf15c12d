/*
 * Shows a bottom sheet in which the user picks one folder (a BookBean) from booklist, or a root
 * entry labelled with the app name. Call setupViews once after construction. It fills typeItems
 * for a two-column grid and builds a NodeModel tree for a horizontal tree view. When tree_type is
 * 2, it also turns booklist into a TreeFileNode hierarchy, flattens that into treeNodes for a
 * RecyclerView it adds, and then shows the dialog. The stored tree_type setting decides which view
 * is visible, but the grid and the node tree are built in every mode. treeEditor exists only after
 * setupViews, so attachChildren depends on that call.
 */
package app.folder

import android.view.View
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
import app.base.BaseBindingActivity
import app.binding.DialogTypeBinding
import callback.Callback2
import com.zallalin.now.widget.treeview.TreeViewEditor as TreeEditor
import app.norviren.CurvedLinkDrawer
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.tree.SpacingItemDecoration
import com.zallalin.now.widget.treeview.layout.HorizontalTreeLayoutManager
import com.zallalin.now.widget.treeview.model.NodeModel
import com.zallalin.now.widget.treeview.model.TreeModel
import views.ViewUtils
import com.zallalin.now.R
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.TreeFileNode
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.bean.TypeItem
import hashing.AppSettings
import java.util.LinkedList

/**
 * The caller gets the chosen BookBean through selectionListener; booklist is the flat list of
 * folders, linked only by parentId and bookId.
 */
class FolderPickerDialog(val selectionListener: Callback2<BookBean>, activity: BaseBindingActivity<*>, val booklist: ArrayList<BookBean>) {

    val context: BaseActivity = activity
    val binding = DialogTypeBinding.inflate(activity.layoutInflater)
    /**
     * Back presses and outside touches cannot close the sheet, so it closes only through the
     * dismiss calls made by the listeners.
     */
    val dialog = BottomSheetDialog(activity).apply {
        setCancelable(false)
        setContentView(binding.root)
    }

    /**
     * Index 0 holds the root entry and index i+1 holds booklist[i], so grid positions map straight
     * onto this list.
     */
    val typeItems = arrayListOf<TypeItem>()

    lateinit var rootNode: NodeModel<Any?>
    val treeMap = HashMap<Int, LinkedList<NodeModel<Any>>>()
    lateinit var treeModel: TreeModel<BookBean>
    var treeAdapter: TreeAdapter? = null
    var treeEditor: TreeEditor? = null
    lateinit var root: NodeModel<BookBean>
    /**
     * Groups the node for each book by its parentId, so the children of any folder can be found by
     * looking up that folder's bookId.
     */
    var foldersMap: HashMap<Int, MutableList<NodeModel<*>>>? = null
    val treeNodes: ArrayList<TreeFileNode> = arrayListOf()
    var treeContainer: LinearLayout? = null
    var searchText: String = ""
    var recyclerAdapter: FileTreeAdapter? = null

    /**
     * Re-adds each node in list under parent through treeEditor. For a BookBean child, its current
     * children are taken off first and then re-added one level down, so every node in the subtree
     * goes through addChild. Children of other value types keep their subtrees unchanged. Does
     * nothing if list is null.
     */
    fun attachChildren(
        parent: NodeModel<BookBean>,
        list: LinkedList<NodeModel<Any>>?
    ) {
        list?.forEach { child ->
            parent.hidden = false
            if (child.value is BookBean) {
                val childChildren = LinkedList<NodeModel<Any>>()
                childChildren.addAll(child.childNodes)
                child.childNodes.clear()
                treeEditor?.addChild(parent, child)
                @Suppress("UNCHECKED_CAST")
                attachChildren(child as NodeModel<BookBean>, childChildren)
            } else {
                treeEditor?.addChild(parent, child)
            }
        }
    }

    fun setupViews() {
        typeItems.clear()
        typeItems.add(TypeItem(BookBean(0, 0, 0, context.getString(R.string.app_name)), arrayListOf<TypeBean>()))
        for (book in booklist) {
            typeItems.add(TypeItem(book, arrayListOf()))
        }

        (binding.root.layoutParams as FrameLayout.LayoutParams).height = ViewUtils.getScreenHeight(context) * 7 / 8

        // Mode 0 shows only the grid, mode 1 shows the tree and its fit button, and any other
        // value (2 in practice) hides both in favour of the list added further down.
        val treeType = AppSettings.getInt("tree_type", 0)

        val typeRv = binding.rvType
        val treeView = binding.baseTreeView
        val btnFit = binding.btnFit
        when (treeType) {
            0 -> {
                typeRv.visibility = View.VISIBLE
                treeView.visibility = View.GONE
                btnFit.visibility = View.GONE
            }
            1 -> {
                typeRv.visibility = View.GONE
                treeView.visibility = View.VISIBLE
                btnFit.visibility = View.VISIBLE
            }
            else -> {
                typeRv.visibility = View.GONE
                treeView.visibility = View.GONE
                btnFit.visibility = View.GONE
            }
        }

        binding.title.text = context.getString(R.string.select_folder)

        //type
        val adapter = StatisticTypeAdapter(typeRv.context, typeItems)
        typeRv.layoutManager = GridLayoutManager(typeRv.context, 2).also { manager ->
            manager.spanSizeLookup = SpanSizeLookup(adapter)
        }
        adapter.load()
        adapter.childClickListener = Callback2<IntArray> { dialog.dismiss() }
        // positions[0] indexes typeItems, so position 0 returns the root entry and position 1
        // returns booklist[0].
        adapter.hasNoChildListener = Callback2<IntArray> { positions ->
            selectionListener.onResult(typeItems[positions[0]].bookBean)
            dialog.dismiss()
        }
        typeRv.adapter = adapter
        //tree
        treeAdapter = TreeAdapter()

        val linkDrawer = CurvedLinkDrawer(context.resources.getColor(R.color.node_line))
        val layoutManager = HorizontalTreeLayoutManager(context, linkDrawer)
        treeView.setAdapter(treeAdapter)
        treeView.setTreeLayoutManager(layoutManager)

        root = NodeModel<BookBean>(BookBean(0, 0, 0, context.getString(R.string.app_name)))
        treeModel = TreeModel<BookBean>(root)
        foldersMap = HashMap()
        // Two passes are needed so that a child listed before its parent in booklist is still
        // attached: the first pass groups every node by parentId, and the second attaches each
        // group under its folder. A book whose parentId matches no bookId, and is not the root's,
        // is never attached.
        val folders = arrayListOf<NodeModel<*>>()

        folders.add(root)
        for (i in booklist.indices) {
            val folder = NodeModel<Any>(booklist[i])
            if (foldersMap!!.containsKey(booklist[i].parentId)) foldersMap!![booklist[i].parentId]!!.add(folder)
            else {
                foldersMap!![booklist[i].parentId] = arrayListOf<NodeModel<*>>().apply {
                    add(folder)
                }
            }
            folders.add(folder)
        }

        for (folder in folders) {
            val foldersWithinFolder = foldersMap!![(folder.value as BookBean).bookId]
            if (foldersWithinFolder != null) {
                for (i in foldersWithinFolder.indices) {
                    folder.hidden = false
                    @Suppress("UNCHECKED_CAST")
                    treeModel.addNode((folder as NodeModel<BookBean>), (foldersWithinFolder[i] as NodeModel<BookBean>))
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        rootNode = root as NodeModel<Any?>
        treeAdapter!!.treeModel = treeModel
        treeAdapter!!.notifyDataSetChange()

        treeView.refresh()
        // The editor is taken only after the model is set and the view is refreshed;
        // attachChildren relies on it.
        treeEditor = treeView.getEditor()

        treeAdapter!!.listener = BookPickerHandler(this, selectionListener)
        btnFit.setOnClickListener { treeView.refresh() }

        // Reads the same setting again: only mode 2 builds the RecyclerView list.
        if (AppSettings.getInt("tree_type", 0) == 2) {
            treeContainer = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
            }

            val treeRecyclerView = RecyclerView(context)
            treeRecyclerView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )

            treeNodes.clear()
            val rootNode = TreeFileNode(0, context.getString(R.string.app_name), true, 0, true)
            // Builds the whole hierarchy below folder id 0. Only the nodes reachable through
            // expanded nodes are copied into treeNodes.
            buildChildren(rootNode, 0)
            treeNodes.clear()
            collectExpanded(rootNode)
            @Suppress("UNCHECKED_CAST")
            recyclerAdapter = FileTreeAdapter(treeNodes, searchText, TreeNodeSelector(this) as Callback2<TreeFileNode>, false, true)

            treeRecyclerView.itemAnimator = DefaultItemAnimator()
            treeRecyclerView.addItemDecoration(
                SpacingItemDecoration(
                    (1 * context.resources.displayMetrics.density).toInt()
                )
            )
            treeRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            treeRecyclerView.adapter = recyclerAdapter
            treeContainer?.addView(treeRecyclerView)
            // Index 1 places the list directly after the first child of rootView.
            binding.rootView.addView(treeContainer, 1)
        }

        dialog.show()
    }

    /**
     * Works depth-first. Each call scans all of booklist for books whose parentId equals folderId,
     * and each child is one level deeper than its parent. The parentId links must not form a
     * cycle, or the recursion never ends.
     */
    fun buildChildren(parent: TreeFileNode, folderId: Int) {
        booklist.filter { it.parentId == folderId }.forEach { folder ->
            val node = TreeFileNode.fromBookBean(folder, parent.level + 1, parent)
            node.parent = parent
            parent.children.add(node)
            buildChildren(node, folder.bookId)
        }
    }

    /**
     * Walks the tree in pre-order and skips the children of collapsed nodes. For example, an
     * expanded root with a collapsed A (holding A1) and a child B yields [root, A, B].
     */
    fun collectExpanded(node: TreeFileNode) {
        treeNodes.add(node)
        if (node.isExpanded) {
            node.children.forEach { child ->
                collectExpanded(child)
            }
        }
    }
}
