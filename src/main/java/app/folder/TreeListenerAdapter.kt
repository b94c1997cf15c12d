/*
 * Handles a node click in the type picker's tree. It first stores the clicked node on the dialog,
 * then branches on the node's value. For a notebook, click type 1 caches the node's current
 * children under its bookId in pendingChildren and toggles folding. Click type 2 adds the cached
 * children back and refreshes the tree 100 ms later. For a type, the choice is delivered and the
 * dialog closes.
 */
package app.folder

import app.adapter.TreeAdapter
import callback.Callback2
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.widget.treeview.model.NodeModel
import java.util.LinkedList

/**
 * Item clicks of the type picker's tree: owner is the TypeSelectDialog and extra the Callback2 that
 * gets the chosen type.
 */
class TreeListenerAdapter(val owner:Any,val kind: Int,val extra:Any): TreeAdapter.TreeItemListener {

    override fun onItemClick(type: Int, clicked: NodeModel<*>) {
        @Suppress("UNCHECKED_CAST")
        val node = clicked as NodeModel<Any?>
        val owner =  owner as TypeSelectDialog
        @Suppress("UNCHECKED_CAST")
        val extra = extra as Callback2<TypeBean>
        // rootTreeItem is set before branching because both notebook cases read the node back from
        // the dialog.
        owner.rootTreeItem = node
        val data = node.value
        if (data is BookBean) {

            // 获取笔记本id
            val id = data.bookId
            val tmpChilds = owner.pendingChildren
            when (type) {
                1 -> {
                    val childs = owner.rootTreeItem?.childNodes
                    if (childs != null) {
                        // The cache holds a separate LinkedList copy, not the node's own child
                        // list.
                        val lCilds = LinkedList<NodeModel<Any?>>()
                        lCilds.addAll(childs)
                        tmpChilds.put(id, lCilds)
                    }

                    // 刷新当前笔记本
                    owner.treeEditor?.toggleFold(owner.rootTreeItem)

                }

                // If nothing was cached for this id, childs is null and is passed to addChildren
                // as is.
                2 -> {
                    // 获取该笔记本要加载的子项
                    val childs = tmpChilds[id]

                    // 加载子项
                    owner.addChildren(owner.rootTreeItem as NodeModel<BookBean>, childs)

                    // The refresh is posted to rootView's queue with a 100 ms delay, so it runs
                    // after the current click handling ends.
                    owner.binding.rootView.postDelayed({ owner.binding.baseTreeView.refresh() }, 100)

                }
            }
        }
        // A node whose value is neither BookBean nor TypeBean only updates rootTreeItem.
        if (data is TypeBean) {
            extra.onResult(data)
            owner.dialog.dismiss()
        }
    }
}
