/*
 * Reacts to clicks in the folder picker's tree: code 1 saves the clicked book node's children in
 * the dialog's tree map under its book id and toggles its fold, code 2 reattaches the saved
 * children and redraws, and any other code returns the book to the callback and closes the dialog.
 */
package app.folder

import app.adapter.TreeAdapter
import callback.Callback2
import com.zallalin.now.widget.treeview.model.NodeModel
import com.zallalin.now.bean.BookBean
import java.util.LinkedList

class BookPickerHandler(
    val owner: Any,
    val listener: Any
) : TreeAdapter.TreeItemListener {

    /**
     * owner and listener are cast unchecked, so wrong types fail with ClassCastException on the
     * first click.
     */
    override fun onItemClick(position: Int, node: NodeModel<*>) {
        @Suppress("UNCHECKED_CAST")
        val nodeModel = node as NodeModel<Any?>
        val dialog = owner as FolderPickerDialog
        val pickerInterface = listener as Callback2<Any?>

        // rootNode is replaced even when a click on a non-book node returns on the next line.
        dialog.rootNode = nodeModel
        if (nodeModel.value !is BookBean) return

        val book = nodeModel.value as BookBean
        val id = book.bookId
        val childMap = dialog.treeMap
        when (position) {
            1 -> {
                // keep a copy of the node's current children for this book
                val rootNode = dialog.rootNode
                if (rootNode != null) {
                    val children = rootNode.childNodes
                    if (children != null) {
                        val childList = LinkedList<NodeModel<Any>>()
                        @Suppress("UNCHECKED_CAST")
                        childList.addAll(children as Collection<NodeModel<Any>>)
                        childMap[id] = childList
                    }
                }
                val treeEditor = dialog.treeEditor
                treeEditor?.toggleFold(dialog.rootNode)
            }
            2 -> {
                val list = childMap[id]
                // Uses the children saved by code 1 under this book id; the tree redraw runs 100
                // ms later.
                dialog.attachChildren(dialog.rootNode as NodeModel<BookBean>, list)
                dialog.binding.rootView.postDelayed({ dialog.binding.baseTreeView.refresh() }, 100L)
            }
            else -> {
                pickerInterface.onResult(book)
                dialog.dialog.dismiss()
            }
        }
    }
}
