package app.edit

import android.view.View
import android.widget.EditText
import app.binding.HomeBinding
import app.chat.insertLink
import app.listener.ColorListener
import com.zallalin.now.R
import com.zallalin.now.bean.OutLineNode
import com.zallalin.now.modules.edit.OutLineEditActivity

/**
 * Handles one outline toolbar button: action 0 colors the title, 1 adds a child, 2 moves the node
 * up, and any other value toggles preview mode.
 */
class OutlineEditClickListener(val activity: OutLineEditActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val lm = (activity.actBinding as HomeBinding).recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
                // Returns null when the selected row is not laid out, such as when it is scrolled
                // off screen, so nothing happens then.
                val vh = lm.findViewByPosition(activity.adapter2.selectedPosition)
                if (vh != null) {
                    val etTitle = vh.findViewById<EditText>(R.id.etTitle)
                    activity.resultListener = ColorListener(etTitle)
                    insertLink(activity, 1, activity.resultListener)
                }
            }
            1 -> {
                val lm = (activity.actBinding as HomeBinding).recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
                val vh = lm.findViewByPosition(activity.adapter2.selectedPosition)
                if (vh != null) {
                    val etTitle = vh.findViewById<EditText>(R.id.etTitle)
                    // selectedPosition may be -1 or stale after a refresh, so indexing the adapter
                    // is skipped when it is out of range.
                    if (activity.adapter2.itemCount <= activity.adapter2.selectedPosition) return
                    val parentNode = activity.adapter2.getItem(activity.adapter2.selectedPosition)
                    // A collapsed parent (state 0) is expanded first so the new child becomes
                    // visible.
                    if (parentNode.state == 0) {
                        activity.adapter2.expand(parentNode, activity.adapter2.selectedPosition)
                    }
                    // The title typed into the row is copied into the node before the child is
                    // added, so the list rebuild keeps the edited text.
                    activity.adapter2.getItem(activity.adapter2.selectedPosition).title = etTitle.text.toString()
                    val idx = activity.adapter2.allList.indexOf(parentNode)
                    if (idx > -1) {
                        // The same title is written through allList so the full tree matches the
                        // visible list.
                        activity.adapter2.allList[idx].title = etTitle.text.toString()
                    }
                    activity.addChildNode(parentNode, activity.adapter2.selectedPosition)
                }
            }
            2 -> {
                // Move the selected node together with its descendants above its previous sibling
                if (activity.adapter2.selectedPosition <= 0 || activity.adapter2.selectedPosition >= activity.adapter2.itemCount) return
                val prevNode = activity.adapter2.getItem(activity.adapter2.selectedPosition)
                val index = activity.adapter2.allList.indexOf(prevNode)
                val prevSibling = OutLineEditActivity.findPrevSibling(activity.adapter2.allList, prevNode, index)
                if (prevSibling == null) return
                val nodeEndIndex = OutLineEditActivity.findLastDescendantIndex(activity.adapter2.allList, prevNode, index)
                val itemsToMove = mutableListOf<OutLineNode>()
                // A node and its descendants form one contiguous run in allList, from index to
                // nodeEndIndex.
                for (i in index..nodeEndIndex) itemsToMove.add(activity.adapter2.allList[i])
                activity.adapter2.allList.removeAll(itemsToMove)
                // The sibling's index is taken after the removal, because removing the block
                // shifts the positions.
                val prevSiblingIdx = activity.adapter2.allList.indexOf(prevSibling)
                // Inserting at the sibling's index places the whole block right before it.
                activity.adapter2.allList.addAll(prevSiblingIdx, itemsToMove)
                activity.adapter2.rebuildVisibleList()
                // The selection follows the moved node to its new visible position.
                activity.adapter2.selectedPosition = activity.adapter2.visibleList.indexOf(prevNode)
                activity.adapter2.refresh()
                (activity.actBinding as HomeBinding).recyclerView.scrollToPosition(activity.adapter2.selectedPosition)
            }
            else -> {
                // Toggle the preview mode and clear the selection
                activity.adapter2.previewMode = !activity.adapter2.previewMode
                // The button shows the edit icon while previewing and the ok icon while editing.
                if(activity.adapter2.previewMode){
                    (activity.actBinding as HomeBinding).fabSecondary.setImageResource(R.drawable.edit)
                }else{
                    (activity.actBinding as HomeBinding).fabSecondary.setImageResource(R.drawable.ok)
                }
                // -1 means no row is selected.
                activity.adapter2.selectedPosition = -1
                activity.adapter2.refresh()
            }
        }
    }
}
