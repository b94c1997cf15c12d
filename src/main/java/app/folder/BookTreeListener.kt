package app.folder

import app.adapter.TreeAdapter
import callback.Callback2
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.widget.treeview.model.NodeModel
import java.util.LinkedList

// 点击时为 TypeTreeFragment 与 Callback2 (the node-state role of the merged class is TreeNodeRecorder)
class BookTreeListener(private val host: Any,
    private val callback: Any): TreeAdapter.TreeItemListener {
    override fun onItemClick(
        action: Int,
        node: NodeModel<*>
    ) {
        // These casts throw ClassCastException unless this instance was built with a
        // TypeTreeFragment host and a Callback2 callback.
        val host = this.host as TypeTreeFragment
        @Suppress("UNCHECKED_CAST")
        val callback = this.callback as Callback2<TypeBean>

        @Suppress("UNCHECKED_CAST")
        host.selectedNode = node as NodeModel<Any>

        val data = node.value
        if (data is BookBean){
            val bookId = (node.value as BookBean).bookId
            val cache = host.childListMap

            when(action){
                // Action 1 stores a copy of the selected node's children under its bookId, so
                // later changes to the tree do not alter the cached list.
                1 -> {// 缓存子节点
                    host.selectedNode?.childNodes?.let {
                        cache[bookId] = LinkedList(it)
                    }
                    host.treeEditor?.toggleFold(host.selectedNode)
                }

                2 -> {//展开
                    // Action 2 restores the cached children; if action 1 never ran for this
                    // bookId, children is null.
                    val children = cache[bookId]
                    host.addChildrenRecursive(host.selectedNode as NodeModel<BookBean>, children)
                    val runnable= Runnable { host.viewBinding.baseTreeView.refresh() }
                    host.viewBinding.baseTreeView.postDelayed(runnable,100)
                }

            }
        }
        // This check is separate from the BookBean branch, so a TypeBean node notifies the
        // callback and closes the picker.
        if (data is TypeBean) {
            callback.onResult(data)
            host.dismiss()
        }

    }

}
