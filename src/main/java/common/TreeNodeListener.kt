/*
 * Handles two uses through three Any? fields. The constructor that takes a tree view and two
 * callbacks serves onItemClick. For book nodes, action 1 saves and clears children, action 2
 * restores them and refreshes the editor, and any other action reports the book; other nodes
 * report their TypeBean. The constructor taking a CancellationSignal and a Runnable serves
 * onCancel.
 */
package common

import app.adapter.TreeAdapter
import callback.Callback2
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.TypeBean
import android.os.CancellationSignal as Operation
import app.tree.TreeStatisticView
import com.zallalin.now.widget.treeview.model.NodeModel
import java.util.LinkedList

class TreeNodeListener : TreeAdapter.TreeItemListener {
    /**
     * Each method casts these fields to the types it expects. With the two-argument constructor,
     * treeView is null and the cast to TreeStatisticView in onItemClick throws.
     */
    val treeView: Any?
    val tipListener: Any?
    val typeListener: Any?

    override fun onItemClick(i: Int, node: NodeModel<*>) {
        val treeView = this.treeView as TreeStatisticView
        val typeListener = this.typeListener as Callback2<Any?>
        val tipListener = this.tipListener as Callback2<Any?>

        // The target is set before branching, so actions 1 and 2 act on the clicked node.
        treeView.targetNode = node as NodeModel<Any>
        val data: Any? = node.data
        if (data is BookBean) {
            val bookId = data.bookId
            when (i) {
                1 -> {
                    // Remember the current children of the book before handing it to the editor
                    val target = treeView.targetNode
                    if (target != null) {
                        val list = target.children
                        if (list != null) {
                            val list1 = LinkedList<NodeModel<Any>>()
                            list1.addAll(list)
                            // Storing a copy keyed by bookId lets action 2 reattach these children
                            // after clearChildren has emptied the node.
                            treeView.bookChildsMap[bookId] = list1
                        }
                    }
                    val editor = treeView.editor
                    if (editor != null) {
                        editor.clearChildren(target!!)
                    }
                }
                2 -> {
                    // If action 1 never ran for this book, list is null and attachChildren
                    // receives null.
                    val list = treeView.bookChildsMap[bookId]
                    val target = treeView.targetNode
                    treeView.attachChildren(target as NodeModel<BookBean>, list)
                    // The editor refresh is posted to run 100 ms later on rvType rather than at
                    // once.
                    treeView.rvType.postDelayed({ treeView.editor?.refresh() }, 100L)
                }
                else -> {
                    TreeStatisticView.emptyText = data.bookName
                    typeListener.onResult(data)
                }
            }
        } else {
            // A non-book node must have a parent whose data is a BookBean and must carry a
            // TypeBean itself. A node without a parent throws here.
            val parentData = node.parent!!.data
            TreeStatisticView.emptyText = (parentData as BookBean).bookName
            val typeData = data as TypeBean
            tipListener.onResult(typeData)
        }
    }

    fun onCancel() {
        val runnable = this.treeView as Runnable?
        val operation = this.tipListener as Operation?
        val runnable2 = this.typeListener as Runnable?
        if (runnable == null) {
            operation!!.cancel()
            runnable2!!.run()
        } else {
            runnable.run()
        }
    }

    constructor(operation: Operation, runnable: Runnable) {
        treeView = null
        tipListener = operation
        typeListener = runnable
    }

    constructor(treeView: TreeStatisticView, typeListener: Callback2<Any?>, tipListener: Callback2<Any?>) {
        this.treeView = treeView
        this.typeListener = typeListener
        this.tipListener = tipListener
    }
}
