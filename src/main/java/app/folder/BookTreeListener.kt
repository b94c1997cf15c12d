package app.folder

import app.adapter.TreeAdapter
import callback.Callback2
import app.tree.TreeEditors
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.widget.treeview.model.NodeModel
import java.util.LinkedList

// 两个回调共用此类：点击时为 TypeTreeFragment 与 Callback2，节点回调时为 TreeEditors 与 Map
class BookTreeListener(private val host: Any,
    private val callback: Any): TreeAdapter.TreeItemListener,NodeModel.NodeListener {
    override fun onItemClick(
        action: Int,
        node: NodeModel<Any>
    ) {
        // These casts throw ClassCastException unless this instance was built with a
        // TypeTreeFragment host and a Callback2 callback.
        val host = this.host as TypeTreeFragment
        val callback = this.callback as Callback2

        host.selectedNode = node

        val data = node.data
        if (data is BookBean){
            val bookId = (node.data as BookBean).bookId
            val cache = host.nodeChildren

            when(action){
                // Action 1 stores a copy of the selected node's children under its bookId, so
                // later changes to the tree do not alter the cached list.
                1 -> {// 缓存子节点
                    host.selectedNode?.children?.let {
                        cache[bookId] = LinkedList(it)
                    }
                    host.treeEditor?.onNodeChanged(host.selectedNode)
                }

                2 -> {//展开
                    // Action 2 restores the cached children; if action 1 never ran for this
                    // bookId, children is null.
                    val children = cache[bookId]
                    host.addChildrenRecursive(host.selectedNode as NodeModel<BookBean>, children)
                    val runnable= androidx.activity.lIiu4e28I_2(8,host)
                    host.viewBinding.treeView.postDelayed(runnable,100)
                }

            }
        }
        // This check is separate from the BookBean branch, so a TypeBean node notifies the
        // callback and refreshes the type list.
        if (data is TypeBean) {
            callback.onTypeSelected(data)
            host.updateTypes(false, false)
        }

    }

    override fun onNodeSelected(node: NodeModel<Any?>) {
        // Node callbacks require a TreeEditors host and a mutable map callback; the map records
        // each node's current state value.
        val editor = host as TreeEditors
        @Suppress("UNCHECKED_CAST")
        val states = callback as MutableMap<Any?, Any?>
        states[node] = editor.getNodeState(node).value
    }

}
