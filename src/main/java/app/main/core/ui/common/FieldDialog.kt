/*
 * clickedPosition must be a valid index into activity.list. The content is replaced before
 * saveBean runs, so the saved row holds the new text, and the whole list is redrawn rather than
 * one row.
 */
package app.main.core.ui.common

import callback.Callback2
import com.zallalin.now.modules.others.HostActivity

/**
 * Result of HostActivity's edit-field dialog: the text becomes the content of the note last
 * clicked in the list, which is saved and redrawn.
 */
class FieldDialog(private val activity: HostActivity) : Callback2<String> {
    override fun onResult(value: String) {
        val bean = activity.list[activity.rvAdapter.clickedPosition]
        bean.content = value
        activity.saveBean(bean)
        activity.rvAdapter.notifyDataSetChanged()
    }
}
