/*
 * Routes the outline editor's toolbar clicks to its activity, using the fixed action code given at
 * construction. Most branches act on the row being edited: they find its view through the
 * RecyclerView's LinearLayoutManager at adapter2.editPosition and do nothing if that row is not
 * laid out. Before a picker or dialog opens, activity.resultListener is set to a ColorListener
 * over that row's title field. Structural actions change adapter2.allNodes, rebuild visibleNodes,
 * then refresh the adapter and scroll. The date picker, popup menu and action sheet are handed to
 * helpers with callbacks built from the activity.
 */
package app.edit

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ColorListener
import com.zallalin.now.R
import com.zallalin.now.bean.MenuBean
import com.zallalin.now.modules.edit.CreateTimeCallback as DateTimeCallback
import com.zallalin.now.modules.edit.IgnoreIntCallback as DismissCallback
import com.zallalin.now.modules.edit.MenuActionCallback as MenuCallback
import com.zallalin.now.modules.edit.OutLineEditActivity
import hashing.AppSettings
import app.binding.HomeBinding
import app.folder.ActionSheet
import app.folder.NoteActionsHelper
import app.common.MarkdownUtils.MarkdownParser
import zenvoVan.MediaPicker
import app.util.crypto.HttpMethods as PrefsHelper
import com.google.gson.Gson as JsonConverter
import util.ToastUtils
import app.chat.InsertDialogKt.insertLink
import com.zallalin.now.bean.OutLineNode

/**
 * The outline editor's toolbar buttons: 0 attaches a file, 1 sets the creation time, 2 opens the
 * popup menu, 3 the note's action sheet, 5 colours the title, 6 adds a child, 7 moves the node up,
 * 8 toggles preview mode, and any other value inserts a picture.
 */
class OutLineEditClickListener(
    @JvmField val activity: OutLineEditActivity,
    @JvmField val action:Int)  : View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            0->{
                // Target the title field of the current outline row
                val layoutManager = (activity.actBinding as HomeBinding).recyclerView.layoutManager as LinearLayoutManager
                // findViewByPosition returns null for a row that is off screen or for editPosition
                // -1, as set by the preview toggle, so the click does nothing then.
                val itemView = layoutManager.findViewByPosition(activity.adapter2.editPosition)
                if (itemView != null) {
                    val titleText = itemView.findViewById<EditText>(R.id.etTitle)
                    // The listener is set before pickFile opens the picker.
                    activity.resultListener= ColorListener(titleText)
                    MediaPicker.pickFile(activity)
                }
            }
            1->{
                NoteActionsHelper.showDateTimePicker(activity,DateTimeCallback(activity))
            }
            2->{
                activity.showPopupMenu()
            }
            3->{
                val notes=activity.adapter2.visibleNodes
                // The first outline item's title is used as the sheet title; an outline always
                // has it (Clear all leaves one empty root row).
                val title=notes[0].title
                // Only visibleNodes are serialised, not allNodes.
                val json: String =  JsonConverter().toJson(activity.adapter2.visibleNodes)
                val  count= MarkdownParser.countCharacters(4,"",json)
                val list = java.util.ArrayList<MenuBean>()
                list.add(MenuBean(0, R.drawable.info, activity.getString(R.string.note_info)))
                list.add(MenuBean(1, R.drawable.addtag, activity.getString(R.string.note_tag)))
                list.add(MenuBean(2, R.drawable.save, activity.getString(R.string.other_save)))
                list.add(MenuBean(3, R.drawable.transform, activity.getString(R.string.transfrom_note)))
                list.add(MenuBean(5, R.drawable.clear, activity.getString(R.string.clear_all)))
                val menuCallback: MenuCallback = MenuCallback(list,activity)
                val action = ActionSheet(
                    activity,
                    4,
                    title,
                    if (activity.intent.hasExtra("bean")) activity.note.editTime else System.currentTimeMillis(),
                    count,
                    list,
                    menuCallback,
                    ArrayList<MenuBean>(),
                    DismissCallback()
                )
                action.show()

            }
            5 -> {
                val lm = (activity.actBinding as HomeBinding).recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
                val vh = lm.findViewByPosition(activity.adapter2.editPosition)
                if (vh != null) {
                    val etTitle = vh.findViewById<EditText>(R.id.etTitle)
                    activity.resultListener = ColorListener(etTitle)
                    // The new listener is passed to insertLink together with the code 1.
                    insertLink(activity, 1, activity.resultListener)
                }
            }
            6 -> {
                val lm = (activity.actBinding as HomeBinding).recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
                val vh = lm.findViewByPosition(activity.adapter2.editPosition)
                if (vh != null) {
                    val etTitle = vh.findViewById<EditText>(R.id.etTitle)
                    // This check comes after the view lookup and makes sure editPosition indexes a
                    // visible node before getNode is called.
                    if (activity.adapter2.itemCount <= activity.adapter2.editPosition) return
                    val parentNode = activity.adapter2.getNode(activity.adapter2.editPosition)
                    // A collapsed parent (state 0) is expanded first.
                    if (parentNode.state == 0) {
                        activity.adapter2.expandNode(parentNode, activity.adapter2.editPosition)
                    }
                    // The typed title is written into the node, and into allNodes when the same
                    // node is found there, before the child is added, so the node holds the text
                    // typed so far.
                    activity.adapter2.getNode(activity.adapter2.editPosition).title = etTitle.text.toString()
                    val idx = activity.adapter2.allNodes.indexOf(parentNode)
                    if (idx > -1) {
                        activity.adapter2.allNodes[idx].title = etTitle.text.toString()
                    }
                    activity.addChildNode(parentNode, activity.adapter2.editPosition)
                }
            }
            7 -> {
                // Move the selected node together with its descendants above its previous sibling
                if (activity.adapter2.editPosition <= 0 || activity.adapter2.editPosition >= activity.adapter2.itemCount) return
                val prevNode = activity.adapter2.getNode(activity.adapter2.editPosition)
                val index = activity.adapter2.allNodes.indexOf(prevNode)
                val prevSibling = OutLineEditActivity.findPrevSibling(activity.adapter2.allNodes, prevNode, index)
                if (prevSibling == null) return
                // Example: allNodes [A, A1, B, B1] with B selected at index 2, findPrevSibling
                // returning A and findLastDescendantIndex returning 3 gives itemsToMove [B, B1]
                // and the result [B, B1, A, A1].
                val nodeEndIndex = OutLineEditActivity.findLastDescendantIndex(activity.adapter2.allNodes, prevNode, index)
                val itemsToMove = mutableListOf<OutLineNode>()
                for (i in index..nodeEndIndex) itemsToMove.add(activity.adapter2.allNodes[i])
                activity.adapter2.allNodes.removeAll(itemsToMove)
                // The sibling's index is looked up after the removal, so it refers to the
                // shortened list.
                val prevSiblingIdx = activity.adapter2.allNodes.indexOf(prevSibling)
                activity.adapter2.allNodes.addAll(prevSiblingIdx, itemsToMove)
                activity.adapter2.rebuildVisibleNodes()
                // editPosition follows the moved node to its new visible row, and the scroll below
                // uses that row.
                activity.adapter2.editPosition = activity.adapter2.visibleNodes.indexOf(prevNode)
                activity.adapter2.notifyDataSetChanged()
                (activity.actBinding as HomeBinding).recyclerView.scrollToPosition(activity.adapter2.editPosition)
            }
            8 -> {
                // Toggle the preview mode and clear the selection
                activity.adapter2.previewMode = !activity.adapter2.previewMode
                // In preview mode the secondary button shows the edit icon, otherwise the ok icon.
                if(activity.adapter2.previewMode){
                    (activity.actBinding as HomeBinding).fabSecondary.setImageResource(R.drawable.edit)
                }else{
                    (activity.actBinding as HomeBinding).fabSecondary.setImageResource(R.drawable.ok)
                }
                // With -1 no row matches, so the row-based actions do nothing until a row is
                // chosen again.
                activity.adapter2.editPosition = -1
                activity.adapter2.notifyDataSetChanged()
            }
            else->{
                // Target the title field of the current outline row; image upload needs Gitee enabled
                val layoutManager = (activity.actBinding as HomeBinding).recyclerView.layoutManager as LinearLayoutManager
                val itemView = layoutManager.findViewByPosition(activity.adapter2.editPosition)
                if (itemView != null) {
                    val titleText = itemView.findViewById<EditText>(R.id.etTitle)
                    activity.resultListener= ColorListener(titleText)
                    // AppSettings.instance is created here if it is unset, before it is passed to
                    // getBoolean.
                    if (AppSettings.instance == null) {
                        AppSettings.instance = AppSettings()
                    }
                    // "gitee_open" defaults to false, so picking images stays off until that
                    // setting is stored as true.
                    if (!PrefsHelper.getBoolean(AppSettings.instance, "gitee_open", false)){
                        ToastUtils.showToast(activity,  activity.getString(R.string.please_open_gitee))
                    }else{
                        MediaPicker.pickImage(activity)
                    }
                }
            }
        }
    }
}
