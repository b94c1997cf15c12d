/*
 * Handles clicks for several screens through one listener, choosing the behaviour by an integer
 * type. The four-argument constructor stores three untyped values plus the type. onClick casts
 * those values back to the types its branch expects, so callers must put them in the matching
 * slots. Type 0 renames the selected mind-map node from dialog text, type 1 rebuilds the children
 * of the selected node's parent, type 2 stores sort settings and launches sorting, and type 3
 * applies or previews a theme. Any other value clears the search history.
 */
package app.edit

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import com.google.android.flexbox.FlexboxLayout
import com.zallalin.now.R
import com.zallalin.now.bean.TreeNode
import com.zallalin.now.modules.edit.MindMapEditActivity
import com.zallalin.now.modules.main.home.tab.TabListFragment
import com.zallalin.now.modules.main.settings.SelectThemeActivity
import com.zallalin.now.modules.search.SearchActivity
import app.binding.ModeSwitchBinding
import app.binding.SettingsBinding3
import app.notes.home.sortNotes
import kotlinx.coroutines.launch
import app.common.NoteUtils
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref.LongRef as LongHolder
import callback.Callback2
import com.zallalin.now.bean.KNoteBean
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import com.zallalin.now.widget.treeview.model.NodeModel
import hashing.AppSettings
import com.zallalin.now.AppConfig
import util.ToastUtils

class DialogClickListener : View.OnClickListener {

    /**
     * Selects the branch in onClick: 0, 1, 2 and 3 each have their own case, and every other value
     * falls through to the search-history branch.
     */
    val type: Int
    /**
     * The three slots are untyped, so passing a value in the wrong slot only fails with a
     * ClassCastException when the click happens, not at construction.
     */
    val second: Any?
    val first: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, type: Int) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fixes the type at 1 and fills the slots in a different order from the parameters: dialog
     * goes to first, activity to second and the child list to third, as case 1 expects.
     */
    constructor(activity: MindMapEditActivity, dialog: SheetDialog, childrens: ArrayList<*>) {
        type = 1
        second = activity
        first = dialog
        third = childrens
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val binding = first as ModeSwitchBinding
                val activity = second as MindMapEditActivity
                val dialog = third as Dialog
                val string = (binding.emptyView as EditText).text.toString()
                // Empty input shows a toast and leaves the dialog open, so the user can correct
                // the text without reopening it.
                if (TextUtils.isEmpty(string)) {
                    val string2: String =
                        activity.getString(R.string.cannot_null)
                    ToastUtils.showToast(activity, string2)
                } else {
                    // The dialog is dismissed before the rename, so it closes even when no adapter
                    // is present.
                    dialog.dismiss()
                    val adapter = activity.treeViewAdapter
                    if (adapter != null) {
                        val rootNode = adapter.treeModel.rootNode
                        val node = activity.selectedTreeNode
                        activity.renameNode(rootNode, node!!, string)
                        adapter.notifyDataSetChange()
                    }
                    // Reached on every non-empty input, whether or not the adapter existed and the
                    // rename ran.
                    activity.editorHelper = null
                }
            }
            1 -> {
                val activity = second as MindMapEditActivity
                val dialog = first as SheetDialog
                val childrens = third as ArrayList<*>
                val treeNode = activity.selectedTreeNode
                // With no selected node the branch skips the tree changes but still dismisses the
                // dialog below.
                if (treeNode != null) {
                    // Re-attaches the chosen children to the parent of the selected node.
                    val parent = treeNode.parentNode
                    val treeEditor = activity.treeEditor
                    if (treeEditor != null) {
                        // The parent's existing children are cleared first, then each list element
                        // is added in list order.
                        treeEditor.clearChildren(parent)
                    }
                    val iterator = childrens.iterator()
                    while (iterator.hasNext()) {
                        // Every element must be a NodeModel; any other element type throws here,
                        // partway through the re-adding.
                        val child = iterator.next() as NodeModel<*>
                        val editor = activity.treeEditor
                        if (editor != null) {
                            editor.addChild(parent, child)
                        }
                    }
                    val adapter = activity.treeViewAdapter
                    if (adapter != null) {
                        adapter.notifyDataSetChange()
                    }
                    // After the rebuild, selection moves up from the node to its parent.
                    activity.selectedTreeNode = parent as NodeModel<TreeNode>
                }
                dialog.dismiss()
            }
            2 -> {
                val fragment = first as TabListFragment
                val list = second as ArrayList<*>
                val dialog = third as SheetDialog
                if (AppSettings.instance == null) {
                    AppSettings.instance = AppSettings()
                }
                // Stores 2 under "sotttype" and false under "sort_type", and mirrors false into
                // AppConfig.sortFlag, all before sorting starts; each put is preceded by lazily
                // creating AppSettings.instance.
                AppSettings.putInt(2, "sotttype")
                if (AppSettings.instance == null) {
                    AppSettings.instance = AppSettings()
                }
                AppSettings.putBoolean("sort_type", false)
                AppConfig.sortFlag = false
                // The start time is kept in a mutable LongRef handed to sortNotes, and the dialog
                // is passed along rather than dismissed here.
                val startTime = LongHolder()
                startTime.element = System.currentTimeMillis()
                // Sorting runs in the fragment's lifecycle scope.
                fragment.lifecycleScope.launch {
                    sortNotes(list as ArrayList<KNoteBean>, startTime, fragment, dialog)
                }
            }
            3 -> {
                val activity = first as SelectThemeActivity
                val listener = second as Callback2<String>
                val skin = third as String
                // When not following the system theme, the branch writes 0 under "theme_name" and
                // 2 under "super_theme", then reports the skin to the callback. Otherwise it only
                // sets dayModel to 2 and reloads the thumbnail, storing nothing and not calling
                // the callback.
                if (!activity.followSystemTheme) {
                    if (AppSettings.instance == null) {
                        AppSettings.instance = AppSettings()
                    }
                    AppSettings.putInt(0, "theme_name")
                    if (AppSettings.instance == null) {
                        AppSettings.instance = AppSettings()
                    }
                    AppSettings.putInt(2, "super_theme")
                    listener.onResult(skin)
                } else {
                    activity.dayModel = 2
                    (activity.actBinding as SettingsBinding3).thumbImage.setImageResource(0)
                    NoteUtils.loadImageInto(
                        R.mipmap.dd,
                        activity,
                        (activity.actBinding as SettingsBinding3).thumbImage,
                    )
                }
            }
            else -> {
                val activity = first as SearchActivity
                val historyView = second as View
                val group = third as FlexboxLayout
                // Clears the in-memory list, the stored history string and both views together, so
                // all three agree that the history is empty.
                activity.historyList.clear()
                if (AppSettings.instance == null) {
                    AppSettings.instance = AppSettings()
                }
                AppSettings.putString("search_history", "")
                historyView.visibility = View.GONE
                group.removeAllViews()
                // Places the content below the top bar once the history is gone.
                val content = activity.getContentBinding().root.findViewById<View>(R.id.rl_content)
                val params = content.layoutParams as RelativeLayout.LayoutParams
                // Removing the existing BELOW rule before adding the new one replaces the anchor,
                // and reassigning layoutParams makes the view apply the change.
                params.removeRule(RelativeLayout.BELOW)
                params.addRule(RelativeLayout.BELOW, R.id.rl_top)
                content.layoutParams = params
            }
        }
    }
}
