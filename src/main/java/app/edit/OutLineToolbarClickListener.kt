/*
 * Handles one outline-editor toolbar button, chosen by the constructor's index. Index 0 opens
 * InsertArticleDialog for the current session or note collection. Index 1 saves the edited row's
 * title and adds a node for that row's parent, 2 moves the edited node's block below its next
 * sibling's block, and any other index asks before deleting the edited node. Each path works on
 * adapter2's allNodes and visibleNodes around adapter2.editPosition.
 */
package app.edit

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HomeBinding
import app.chat.InsertArticleDialog
import app.dialog.DialogUtils
import com.zallalin.now.R
import com.zallalin.now.bean.OutLineNode
import com.zallalin.now.modules.edit.OutLineEditActivity
import util.ToastUtils
import app.listener.ColorListener

class OutLineToolbarClickListener(
    private val activity: OutLineEditActivity,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val layoutManager = (activity.actBinding as HomeBinding).recyclerView.layoutManager as LinearLayoutManager
                val view = layoutManager.findViewByPosition(activity.adapter2.editPosition)
                view?.let {
                    val etTitle = view.findViewById<EditText>(R.id.etTitle)
                    activity.resultListener = ColorListener(etTitle)
                    val defaultCollectId = InsertArticleDialog.DEFAULT_INDEX
                    // A positive sessionId wins, and otherwise the note's collectId is used. For
                    // example, sessionId 7 selects collection 7, while sessionId 0 falls back to
                    // note.collectId.
                    val currentCollectId = if (activity.sessionId > 0) activity.sessionId.toInt() else activity.note.collectId
                    val callback = OutLineEditActivity.InsertCallback(activity)
                    val dialog = InsertArticleDialog()
                    dialog.selectedCollectId = currentCollectId
                    dialog.listener = callback
                    dialog.show(activity.supportFragmentManager)
                }
            }

            1 -> {
                val layoutManager = (activity.actBinding as HomeBinding).recyclerView.layoutManager as LinearLayoutManager
                val view = layoutManager.findViewByPosition(activity.adapter2.editPosition)
                view?.let {
                    val etTitle = view.findViewById<EditText>(R.id.etTitle)
                    // 先更新当前节点
                    if (activity.adapter2.itemCount > activity.adapter2.editPosition) {
                        val node = activity.adapter2.getNode(activity.adapter2.editPosition)
                        // When state is 0, the node is expanded through the adapter before its
                        // title is copied.
                        if (node.state == 0) {
                            activity.adapter2.expandNode(node, activity.adapter2.editPosition)
                        }
                        // The typed title is written both through getNode and into the matching
                        // allNodes entry, so the text is kept whichever list is read.
                        activity.adapter2.getNode(activity.adapter2.editPosition).title =
                            etTitle.text.toString()
                        val allIdx = activity.adapter2.allNodes.indexOf(node)
                        if (allIdx > -1) {
                            activity.adapter2.allNodes[allIdx].title = etTitle.text.toString()
                        }

                        // The parent is searched in allNodes, and a node with no parent found gets
                        // no new node.
                        val parent = OutLineEditActivity.findParentNode(activity.adapter2.allNodes, node)
                        parent?.let {
                            // addChildNode receives the edited node's parent, not the node itself,
                            // together with the current row.
                            activity.addChildNode(it, activity.adapter2.editPosition)
                        }
                    }
                }
            }

            2 -> {
                if (activity.adapter2.editPosition < activity.adapter2.itemCount - 1
                    && activity.adapter2.editPosition < activity.adapter2.itemCount
                ) {
                    val item = activity.adapter2.getNode(activity.adapter2.editPosition)
                    val index = activity.adapter2.allNodes.indexOf(item)
                    val itemList = activity.adapter2.allNodes
                    var currentIndex = index
                    val currentNode = item
                    var siblingNode: OutLineNode? = null
                    // Scans forward from the node's own index for the first other entry that
                    // shares its parentId. For example, take allNodes A(root), A1(child of A),
                    // B(root) with A selected: index 0 is A itself, A1 has another parent, and B
                    // at 2 matches.
                    while (currentIndex < itemList.size) {
                        if (currentNode !== itemList[currentIndex]
                            && itemList[currentIndex].parentId == currentNode.parentId
                        ) {
                            siblingNode = itemList[currentIndex]
                            break
                        }
                        currentIndex++
                    }
                    // With no later sibling, the node stays where it is.
                    if (siblingNode != null) {
                        val nextNode = siblingNode!!
                        val endIndex = OutLineEditActivity.findLastDescendantIndex(activity.adapter2.allNodes, item, index)
                        val nodesToMove = mutableListOf<OutLineNode>()
                        for (k in index..endIndex) {
                            nodesToMove.add(activity.adapter2.allNodes[k])
                        }
                        // The block is removed first, so the sibling's index and its last entry
                        // are found in the shortened list.
                        activity.adapter2.allNodes.removeAll(nodesToMove)
                        val insertIndex = OutLineEditActivity.findLastDescendantIndex(
                            activity.adapter2.allNodes,
                            nextNode,
                            activity.adapter2.allNodes.indexOf(nextNode)
                        )

                        // Placing the block after the sibling's last entry swaps the two blocks.
                        // In the example, A and A1 come to follow B.
                        activity.adapter2.allNodes.addAll(insertIndex + 1, nodesToMove)
                        activity.adapter2.rebuildVisibleNodes()
                        // item is still the moved block's head, so its new visible row becomes the
                        // edit and scroll position.
                        activity.adapter2.editPosition = activity.adapter2.visibleNodes.indexOf(item)
                        activity.adapter2.notifyDataSetChanged()

                        val toPosition = activity.adapter2.editPosition
                        (activity.actBinding as HomeBinding).recyclerView.scrollToPosition(toPosition)
                    }
                }
            }

            else -> {
                // Row 0 cannot be deleted; it only shows the unsupported toast.
                if (activity.adapter2.editPosition == 0) {
                    ToastUtils.showToast(
                        activity,
                        activity.getString(R.string.unsupport)
                    )
                } else {
                    // The deletion itself is left to DeleteConfirmCallback, while cancel and
                    // dismiss use the shared actions.
                    DialogUtils.showThreeButtonDialog(
                        activity,
                        activity.getString(R.string.warm_hint),
                        activity.getString(R.string.delete_node),
                        ArrayList(
                            listOf(
                                activity.getString(R.string.confirm),
                                activity.getString(R.string.cancel)
                            )
                        ),
                        OutLineEditActivity.DeleteConfirmCallback(activity),
                        OutLineEditActivity.cancelAction,
                        OutLineEditActivity.dismissAction
                    )
                }
            }
        }
    }
}
