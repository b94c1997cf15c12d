/*
 * Builds a tree from flat book and type lists and shows it in a GysoTreeView, with a per-book
 * total of selected types. The init block creates a root node for the app name and hangs each
 * book's types under its book node. It then links books to their parents through booksMap, keyed
 * by parentId, and fills bookSumMap by walking each subtree with countSum. The adapter receives
 * these totals, the model and the saved selection, and TreeNodeListener receives the callbacks.
 * attachChildren re-inserts a subtree through the view's editor one node at a time.
 */
package app.tree

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.adapter.TreeAdapter
import callback.Callback2
import app.dialog.SwitchClickListener
import com.zallalin.now.widget.treeview.TreeViewEditor as TreeEditor
import com.zallalin.now.widget.treeview.layout.HorizontalTreeLayoutManager
import com.zallalin.now.widget.treeview.layout.TreeLayoutManager
import com.zallalin.now.widget.treeview.layout.VerticalTreeLayoutManager
import app.norviren.CurvedLinkDrawer
import common.TreeNodeListener
import com.zallalin.now.widget.treeview.model.NodeModel
import com.zallalin.now.widget.treeview.model.TreeModel
import app.util.crypto.Prefs
import com.zallalin.now.R
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.widget.treeview.GysoTreeView
import hashing.AppSettings
import java.util.LinkedList

class TreeStatisticView(
    height: Int,
    context: Activity,
    tipListener: Callback2<Any?> ,
    typeListener: Callback2<Any?> ,
    var typelist: ArrayList<TypeBean>,
    var booklist: ArrayList<BookBean>,
    private val selectedTypeIds: ArrayList<Int>?,
    highlightSelection: Boolean
) : LinearLayout(context) {
    companion object {
        @JvmField
        var emptyText: String = ""
    }
    lateinit var list: ArrayList<TypeBean>
    lateinit var rvType: GysoTreeView
    lateinit var treeModel: TreeModel<BookBean>
    lateinit var root: NodeModel<BookBean>
    var adapter: TreeAdapter? = null
    /**
     * Groups book nodes by parentId so the linking pass in init can find each node's child books
     * by that node's own bookId.
     */
    var booksMap: HashMap<Int, MutableList<NodeModel<*>>>? = null
    var bookSumMap: HashMap<Int, Int>? = null
    var targetNode: NodeModel<Any>? = null
    /**
     * Accumulator for countSum; it must be reset to 0 before each top-level call.
     */
    var sum = 0
    var editor: TreeEditor? = null
    var vertical = false
    var bookChildsMap: HashMap<Int,LinkedList<NodeModel<Any>>>
    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_treestatistic, null, true) as FrameLayout
        contentView.layoutParams =  LayoutParams(LayoutParams.MATCH_PARENT, height)
        addView(contentView)
        rvType = contentView.findViewById(R.id.base_tree_view)

        //适应屏幕
        val ivAdapt = contentView.findViewById<ImageView>(R.id.btn_fit)
        ivAdapt.setOnClickListener(SwitchClickListener(15,this))

        val treeAdapter = TreeAdapter()
        adapter = treeAdapter


        val bookId =Prefs.getInt(AppSettings.getInstance(),"select_book_id",-2)
        val typeId =Prefs.getInt(AppSettings.getInstance(),"select_type_id",-1)
        treeAdapter.setHighlightSelection(highlightSelection)
        treeAdapter.setSelectedBookId(bookId)
        treeAdapter.setSelectedTypeId(typeId)

        // vertical is still false during init, so the tree starts with the horizontal layout.
        val layoutManager = treeLayoutManager
        rvType.setAdapter(adapter)
        rvType.setTreeLayoutManager(layoutManager)

        // The root wraps a BookBean with bookId 0, so books whose parentId is 0 become its
        // children in the linking pass below.
        root = NodeModel(BookBean(0, 0, 0, context.getString(R.string.app_name)))
        treeModel = TreeModel<BookBean>(root)
        booksMap = HashMap()
        bookSumMap =  HashMap()
        val mBookNode = ArrayList<NodeModel<*>>()
        mBookNode.add(root)
        for (i in booklist.indices) {
            val bookNode = NodeModel<Any>(booklist[i])

            for (k in typelist.indices) {
                if (typelist[k].bookId == booklist[i].bookId) {
                    val node = NodeModel<Any>(typelist[k])
                    val bean = node.data as TypeBean
                    // Same counting as the grid view: the shared TypeBean's sum is reset, then
                    // raised once per occurrence of its typeId in selectedTypeIds.
                    bean.sum = 0
                    if (!selectedTypeIds.isNullOrEmpty()) {
                        for (selectedTypeId in selectedTypeIds) {
                            if (selectedTypeId == typelist[k].typeId ) {
                                bean.sum = (bean.sum +1)
                            }
                        }
                    }
                    bookNode.expanded = true
                    treeModel.addChild(bookNode, node)
                }
            }
            if (booksMap!!.containsKey(booklist[i].parentId)) {
                booksMap!![booklist[i].parentId]!!.add(bookNode)
            }else{
                val nodes = ArrayList<NodeModel<*>>()
                nodes.add(bookNode)
                booksMap!![booklist[i].parentId] = nodes
            }
            mBookNode.add(bookNode)
        }

        // mBookNode holds the root first and then every book node, so each one is checked as a
        // possible parent; a book whose parentId matches neither 0 nor any bookId is not linked
        // under any node in this pass.
        for (i in mBookNode.indices) {
            val parentNode = mBookNode[i]
            val childNode: MutableList<NodeModel<*>>? = booksMap!![(parentNode.data as BookBean).bookId]
            if (childNode != null) {
                for (k in childNode.indices) {
                    parentNode.expanded = true
                    treeModel.addChild(parentNode, childNode[k])
                }
            }
        }
        targetNode = root as NodeModel<Any>
        // Each book's total covers its own types and every nested book's types: a book with type
        // sums 2 and 1 and a sub-book whose type has 4 gets 7, and the sub-book gets 4; the root
        // entry under key 0 gets the total of the whole linked tree.
        for (i in mBookNode.indices) {
            sum = 0
            countSum(mBookNode[i] as NodeModel<Any>)
            bookSumMap?.put((mBookNode[i].data as BookBean).bookId, sum)
        }
        adapter?.setBookCounts(bookSumMap)
        adapter?.setTreeModel(treeModel)
        adapter?.refresh()
        rvType.refresh()
        editor = rvType.editor
        bookChildsMap = HashMap()
        adapter!!.setListener(TreeNodeListener(this,typeListener,tipListener))
    }

    /**
     * A new linker and layout manager are created on each read, using the current value of
     * vertical.
     */
    private val treeLayoutManager: TreeLayoutManager
        get() {
            val linker = CurvedLinkDrawer(resources.getColor(R.color.node_line))
            return if (vertical) {
                VerticalTreeLayoutManager(getContext(), linker)
            } else {
                HorizontalTreeLayoutManager(getContext(), linker)
            }
        }

    /**
     * Does nothing for null. For a book node it detaches the node's children, adds the now
     * childless node under parent through the editor, and recurses to add the saved children back
     * under it; type nodes are added as they are.
     */
    fun attachChildren(parent: NodeModel<BookBean>, nodes: LinkedList<NodeModel<Any>>?) {
        if (nodes != null) {
            for (i in nodes.indices) {
                parent.expanded = true
                val node = nodes[i]
                if (node.data is BookBean) {
                    val newNodes: LinkedList<NodeModel<Any>> = LinkedList<NodeModel<Any>>()
                    val children: MutableList<NodeModel<Any>> = node.children
                    newNodes.addAll(children)
                    children.clear()
                    editor?.addNode(parent, node)
                    attachChildren(node as NodeModel<BookBean>, newNodes)
                } else {
                    editor?.addNode(parent, node)
                }
            }
        }
    }

    /**
     * Adds TypeBean sums into the sum field and recurses into any other child; a node whose data
     * is not a BookBean contributes nothing.
     */
    private fun countSum(parent: NodeModel<Any>) {
        if (parent.data is BookBean) {
            val children: MutableList<NodeModel<Any>> = parent.children
            for (i in children.indices) {
                val node = children[i]
                if (node.data is TypeBean) {
                    val bean = node.data as TypeBean
                    sum += bean.sum
                }else{
                    countSum(node)
                }
            }
        }
    }
}
