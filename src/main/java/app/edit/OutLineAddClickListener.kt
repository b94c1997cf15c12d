/*
 * Handles one outline-editor button, chosen by the index fixed at construction. Index 0 opens a
 * grid dialog for adding a note, 1 moves the edited node and its following block up to its
 * parent's level, 2 goes back, and any other index opens the gallery image picker. The dialog and
 * picker paths first bind a ColorListener to the title field of the row at adapter2.editPosition.
 */
package app.edit

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HomeBinding
import app.dialog.DialogUtils
import com.zallalin.now.R
import com.zallalin.now.bean.MenuBean
import com.zallalin.now.bean.OutLineNode
import com.zallalin.now.modules.edit.OutLineEditActivity
import zenvoVan.MediaPicker
import app.listener.ColorListener

class OutLineAddClickListener(
    private val activity: OutLineEditActivity,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val layoutManager = (activity.actBinding as HomeBinding).recyclerView.layoutManager as LinearLayoutManager
                // findViewByPosition returns null for a row with no view laid out, such as one
                // scrolled off screen. In that case the let block is skipped and nothing opens.
                val view = layoutManager.findViewByPosition(activity.adapter2.editPosition)
                view?.let {
                    val etTitle = view.findViewById<EditText>(R.id.etTitle)
                    // The listener is stored on the activity before the dialog opens, and it is
                    // tied to the title field of the row being edited.
                    activity.resultListener = ColorListener(etTitle)
                    val data = ArrayList<MenuBean>()
                    data.add(
                        MenuBean(
                            0,
                            R.drawable.note,
                            activity.getString(R.string.txt)
                        )
                    )
                    data.add(
                        MenuBean(
                            0,
                            R.drawable.note,
                            activity.getString(R.string.markdown)
                        )
                    )
                    data.add(
                        MenuBean(
                            0,
                            R.drawable.html,
                            activity.getString(R.string.link)
                        )
                    )
                    data.add(
                        MenuBean(
                            0,
                            R.drawable.mindmap, activity.getString(R.string.mindmap)
                        )
                    )
                    data.add(
                        MenuBean(
                            0,
                            R.drawable.lists,
                            activity.getString(R.string.outline)
                        )
                    )
                    DialogUtils.showGridDialog(
                        activity,
                        activity.getString(R.string.add_note),
                        data,
                        OutLineEditActivity.AddNoteCallback(activity)
                    )
                }
            }

            1 -> {
                // Row 0 is excluded, and the position must lie inside the adapter's rows. Nodes at
                // level 1 are then left in place by the level check.
                if (activity.adapter2.editPosition > 0 && activity.adapter2.editPosition < activity.adapter2.itemCount) {
                    val item = activity.adapter2.getNode(activity.adapter2.editPosition)
                    if (item.level > 1) {
                        // The parent is looked up among visibleNodes, so when none is found there
                        // nothing moves.
                        val parent = OutLineEditActivity.findParentNode(activity.adapter2.visibleNodes, item)
                        parent?.let {
                            val index = activity.adapter2.allNodes.indexOf(item)
                            val itemList = activity.adapter2.allNodes
                            // The entries from the node's index up to endIndex in allNodes move as
                            // one block.
                            val endIndex = OutLineEditActivity.findLastDescendantIndex(itemList, item, index)
                            val nodesToMove = ArrayList<OutLineNode>()
                            for (k in index..endIndex) {
                                nodesToMove.add(activity.adapter2.allNodes[k])
                            }
                            // The block is removed before the parent's end is looked up, so
                            // insertIndex is relative to the shortened list. itemList refers to
                            // the same list as allNodes.
                            activity.adapter2.allNodes.removeAll(nodesToMove)
                            // Only the block's head takes the parent's parentId and level, and
                            // relevelChildren is given that new level for the rest. For example, a
                            // level 3 node under a level 2 parent becomes level 2 and shares the
                            // parent's own parentId.
                            nodesToMove[0].parentId = it.parentId
                            nodesToMove[0].level = it.level
                            activity.relevelChildren(
                                nodesToMove[0].nodeId,
                                nodesToMove[0].level,
                                nodesToMove
                            )
                            val insertIndex = OutLineEditActivity.findLastDescendantIndex(
                                itemList,
                                it,
                                activity.adapter2.allNodes.indexOf(it)
                            )
                            // Inserting right after the parent's last entry places the head next
                            // to the parent's block. For example, a parent block at 4..6 puts the
                            // head at 7.
                            activity.adapter2.allNodes.addAll(insertIndex + 1, nodesToMove)
                            activity.adapter2.rebuildVisibleNodes()
                            // editPosition is reset to the head's new visible row, so the scroll
                            // below lands on the moved node.
                            activity.adapter2.editPosition = activity.adapter2.visibleNodes.indexOf(nodesToMove[0])
                            activity.adapter2.notifyDataSetChanged()

                            val toPosition = activity.adapter2.editPosition
                            (activity.actBinding as HomeBinding).recyclerView.scrollToPosition(toPosition)
                        }
                    }
                }
            }

            2 -> {
                activity.onBackPressed()
            }

            else -> {
                val layoutManager = (activity.actBinding as HomeBinding).recyclerView.layoutManager as LinearLayoutManager
                val view = layoutManager.findViewByPosition(activity.adapter2.editPosition)
                view?.let {
                    val etTitle = view.findViewById<EditText>(R.id.etTitle)
                    activity.resultListener = ColorListener(etTitle)

                    // The picker starts only after the listener is bound to the current row's
                    // title field.
                    MediaPicker.pickGalleryImage(activity)
                }
            }
        }
    }
}
