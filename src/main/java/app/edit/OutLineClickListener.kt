/*
 * Runs one of five outline-editor actions, chosen by the clickType given at construction. Type 0
 * opens the popup menu, type 1 opens an idea dialog aimed at the title field of the row at
 * adapter2.editPosition, type 2 indents the selected node, and type 3 saves the outline. Any other
 * type starts image insertion for the row at editPosition. The indent treats adapter2.allNodes as
 * a flat list in which each node's descendants directly follow it, so a subtree can be moved as
 * one contiguous range.
 */
package app.edit

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HomeBinding
import app.chat.IdeaDialog
import app.chat.InsertDialogKt.insertImage
import app.listener.ColorListener
import com.google.gson.Gson as JsonConverter
import com.zallalin.now.R
import com.zallalin.now.bean.OutLineNode
import com.zallalin.now.bean.TreeNode
import com.zallalin.now.modules.edit.OutLineEditActivity
import com.zallalin.now.modules.edit.InsertIdeaCallback as TitleEditCallback

class OutLineClickListener(
    val activity: OutLineEditActivity,
    val clickType: Int) : View.OnClickListener {
    
    override fun onClick(view: View) {
        when (clickType) {
            0 -> activity.showPopupMenu()
            1 -> {
                // findViewByPosition returns null when the row at editPosition is not currently
                // laid out, and in that case the click does nothing.
                val firstVisibleItemPosition =
                    (activity.actBinding as HomeBinding).recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemView =
                    firstVisibleItemPosition.findViewByPosition(activity.adapter2.editPosition)
                if (firstVisibleItemView != null) {
                    val etTitle = firstVisibleItemView.findViewById<EditText>(R.id.etTitle)
                    // The callback is given the row's title EditText, so the dialog's result is
                    // routed to that field.
                    val titleEditCallback = TitleEditCallback(etTitle)
                    val inputDialog = IdeaDialog()
                    inputDialog.listener = titleEditCallback
                    inputDialog.show(activity.supportFragmentManager)
                }
            }
            2 -> {
                // Moves the selected node and its subtree under its previous sibling.
                if (activity.adapter2.editPosition > 0 && activity.adapter2.editPosition < activity.adapter2.itemCount) {
                    val selectedNode: OutLineNode =
                        activity.adapter2.getNode(activity.adapter2.editPosition)
                    val prevSibling = OutLineEditActivity.findPrevSibling(
                        activity.adapter2.allNodes,
                        selectedNode,
                        activity.adapter2.allNodes.indexOf(selectedNode)
                    )
                    if (prevSibling != null) {
                        // getNode takes an adapter position, so the node's own index in allNodes
                        // is looked up separately.
                        val selectedIndex = activity.adapter2.allNodes.indexOf(selectedNode)
                        val descendantIndex = OutLineEditActivity.findLastDescendantIndex(
                            activity.adapter2.allNodes,
                            selectedNode,
                            selectedIndex
                        )

                        val subtreeNodes: ArrayList<OutLineNode> = ArrayList()
                        // Example: allNodes [A(level 0), B(0), C(1), D(0)] with B selected and
                        // descendantIndex 2 gives the subtree [B, C]; after removal the list is
                        // [A, D], and with A's last-descendant index 0 the subtree is inserted at
                        // 1, giving [A, B, C, D] with B now under A.
                        for (i in selectedIndex..descendantIndex) {
                            subtreeNodes.add(activity.adapter2.allNodes[i])
                        }

                        // The subtree is removed first, so the previous sibling's last-descendant
                        // index below is measured without it and the insert lands right after the
                        // sibling's own subtree.
                        activity.adapter2.allNodes.removeAll(subtreeNodes)

                        subtreeNodes[0].parentId = prevSibling.nodeId
                        // Only the subtree root gets its new parent and level here;
                        // relevelChildren then updates the rest of the subtree from that level.
                        subtreeNodes[0].level = selectedNode.level + 1

                        activity.relevelChildren(
                            subtreeNodes[0].nodeId,
                            subtreeNodes[0].level,
                            subtreeNodes
                        )

                        val prevSiblingIndex =
                            OutLineEditActivity.findLastDescendantIndex(
                                activity.adapter2.allNodes,
                                prevSibling,
                                activity.adapter2.allNodes.indexOf(prevSibling)
                            )
                        activity.adapter2.allNodes.addAll(prevSiblingIndex + 1, subtreeNodes)
                        // Visible nodes are rebuilt before editPosition is recomputed, because the
                        // new position is looked up in visibleNodes.
                        activity.adapter2.rebuildVisibleNodes()
                        activity.adapter2.editPosition =
                            activity.adapter2.visibleNodes.indexOf(subtreeNodes[0])
                        activity.adapter2.notifyDataSetChanged()
                        (activity.actBinding as HomeBinding).recyclerView.scrollToPosition(activity.adapter2.editPosition)
                    }
                }
            }
            3 -> {
                // The lock is set before the tree is built and saved.
                activity.locked = true

                val root = TreeNode("")
                // The tree is built from the first element of allNodes. The root's title becomes
                // the content and the Gson JSON of the whole tree becomes the description, both
                // passed to saveAndFinish with 3 and false.
                val n: OutLineNode = activity.adapter2.allNodes[0]
                activity.fillTreeNode(n, root)
                val content = root.title
                val description = JsonConverter().toJson(root)
                activity.saveAndFinish(content, 3, description, false)
            }
            else -> {
                val firstVisibleItemPosition =
                    (activity.actBinding as HomeBinding).recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemView =
                    firstVisibleItemPosition.findViewByPosition(activity.adapter2.editPosition)
                if (firstVisibleItemView != null) {
                    val etTitle = firstVisibleItemView.findViewById<EditText>(R.id.etTitle)
                    // The listener wraps this row's EditText. It is kept on the activity and also
                    // passed to insertImage.
                    activity.resultListener = ColorListener(etTitle)
                    insertImage(activity, activity.resultListener)
                }
            }
        }
    }
}
