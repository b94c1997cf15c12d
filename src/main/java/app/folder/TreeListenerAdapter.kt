package app.folder

import app.adapter.TreeAdapter
import callback.Callback2
import app.runnable.RunnableDispatcher
import app.treeview.TreeModelHolder
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.widget.treeview.model.NodeModel
import java.util.LinkedList

/**
 * kind selects the role: 1 records node values into the map passed as extra, any other value adds
 * the node under the parent passed as extra. Item clicks expect owner to be a TypeSelectDialog and
 * extra a Callback2.
 */
class TreeListenerAdapter(val owner:Any,val kind: Int,val extra:Any): NodeModel.NodeCallback,TreeAdapter.TreeItemListener {

    override fun onNodeChanged(node:NodeModel<Any>) {
        when(kind){
            1->{
                val owner = owner as TreeModelHolder
                val uiStates = extra as MutableMap<NodeModel<Any>, Any?>
                // Stores the value the holder reports for this node, overwriting any earlier
                // entry.
                uiStates[node] = owner.getNodeInfo(node).value
            }
            else->{
                val owner =  owner as TreeModelHolder
                val parentNode = extra as NodeModel<Any>
                owner.treeState.model.addNode(parentNode,node)
            }
        }
    }
    override fun onItemClick(type: Int, node: NodeModel<Any>) {
        val owner =  owner as TypeSelectDialog
        val extra = extra as Callback2
        // Set before the type checks, so the branches below act on the clicked node.
        owner.rootTreeItem = node
        val data = node.value
        if (data is BookBean) {

            // 获取笔记本id
            val id = data.getBookId()
            val tmpChilds = owner.pendingChildren
            when (type) {
                // Copies the children into a new list keyed by book id, so later changes to the
                // node's own child list do not change the saved copy.
                1 -> {
                    val childs = owner.rootTreeItem?.childNodes
                    if (childs != null) {
                        val lCilds = LinkedList<NodeModel<Any>>()
                        lCilds.addAll(childs)
                        tmpChilds.put(id, lCilds)
                    }

                    // 刷新当前笔记本
                    owner.treeEditor?.refreshNode(owner.rootTreeItem)

                }

                // childs is null if no type 1 click has saved children for this book id yet.
                2 -> {
                    // 获取该笔记本要加载的子项
                    val childs = tmpChilds[id]

                    // 加载子项
                    owner.addChildren(owner.rootTreeItem as NodeModel<BookBean>, childs)

                    // The 100 ms delay runs the follow-up task after the posted layout work for
                    // the added children.
                    owner.binding.treeContainer.postDelayed(
                        RunnableDispatcher(
                            3,
                            owner
                        ), 100
                    )

                }
            }
        }
        // Choosing a type reports it to the callback and closes the dialog. Book nodes only expand
        // or collapse.
        if (data is TypeBean) {
            extra.onTypeSelected(data)
            owner.dialog.dismiss()
        }
    }
}
