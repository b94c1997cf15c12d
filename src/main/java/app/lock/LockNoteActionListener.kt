/*
 * Carries out the action picked from a single note's menu, with the picked index arriving as a
 * Number in onResult. 0 opens the editor that matches the note's action, 1 opens a type dialog for
 * moving the note, 2 opens a tag dialog preselected with the note's tags, and 3 marks the note
 * deleted and drops it from the shared list. Cases 0 and 3 read the shared list at the adapter's
 * current position, so they rely on that position.
 */
package app.lock

import android.content.Intent
import callback.Callback2
import app.folder.TagSelectDialog
import app.folder.TypeSelectDialog
import com.zallalin.now.R
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.TagBean
import com.zallalin.now.modules.edit.EditActivity
import com.zallalin.now.modules.edit.MindMapEditActivity
import com.zallalin.now.modules.edit.OutLineEditActivity
import com.zallalin.now.modules.lock.LockActivity

class LockNoteActionListener(private val bean: KNoteBean,val activity : LockActivity):Callback2<Any> {
    override fun onResult(`object`: Any) {
        // A result that is not a Number throws ClassCastException; any value outside 0 to 3 does
        // nothing.
        when ((`object` as Number).toInt()) {
            0 -> {
                val intent: Intent
                if (bean.action == 4) {
                    intent = Intent(activity, OutLineEditActivity::class.java)
                    intent.putExtra("bean", bean)
                } else if (bean.action == 3) {
                    intent = Intent(activity, MindMapEditActivity::class.java)
                    intent.putExtra("bean", bean)
                } else {
                    // Only plain notes copy collectId from the listed entry before EditActivity
                    // opens.
                    bean.collectId = activity.viewModel.notes.value!![activity.rvAdapter.position].collectId
                    intent = Intent(activity, EditActivity::class.java)
                    intent.putExtra("bean", bean)
                    intent.putExtra("idEdit", true)
                }
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }

            1 -> TypeSelectDialog(
                activity,
                activity.viewModel.getTypes(),
                activity.viewModel.getBooks(),
                0,
                TypeSelectListener(bean,activity)
            ).show()

            2 -> {
                val tagbeans = ArrayList<TagBean>()
                val tags2 = activity.viewModel.getTags()
                // The note's host holds its tag ids, comma separated
                val hostTagIds = bean.host.split(",")
                for (tag2 in tags2) {
                    // Only whole ids match: with host "3,7", tag 7 is preselected but tag 37 is
                    // not.
                    if (hostTagIds
                            .contains(tag2.tagId.toString())
                    ) tagbeans.add(tag2)
                }
                TagSelectDialog.Factory.newInstance(
                    LockTagSaveCallback(bean, activity),
                    tagbeans
                ).show(activity.supportFragmentManager)
            }

            3 -> {
                val index = activity.rvAdapter.position
                val notes = activity.viewModel.notes
                bean.collectId = notes.value!![index].collectId
                bean.deleteTime = System.currentTimeMillis()
                bean.isdelete = true
                activity.viewModel.insertNote(bean)
                notes.value!!.removeAt(index)
                // Reassigning the same list through setValue notifies observers, so this must run
                // on the main thread.
                notes.value = notes.value
            }
        }
    }

}
