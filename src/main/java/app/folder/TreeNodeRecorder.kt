/*
 * kind is fixed at construction and picks one of two actions each time a node reports a change.
 * owner must always be a TreeModelHolder, and extra must match kind: a map for 1 and a parent node
 * otherwise. Both are typed Any and cast on every call, so a mismatch throws ClassCastException.
 */
package app.folder

import app.treeview.TreeModelHolder
import com.zallalin.now.widget.treeview.model.NodeModel

/**
 * Node callback of a tree model holder: kind 1 records node values into the map passed as extra,
 * any other value adds the node under the parent passed as extra. It was merged into
 * TreeListenerAdapter (the type picker's tree listener) and stands here on its own.
 */
class TreeNodeRecorder(val owner: Any, val kind: Int, val extra: Any) : NodeModel.NodeCallback {

    override fun onNodeChanged(node:NodeModel<Any>) {
        when(kind){
            1->{
                val owner = owner as TreeModelHolder
                // Unchecked cast: only the map class is checked at runtime, not its key or value
                // types.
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
}
