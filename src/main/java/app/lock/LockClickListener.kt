/*
 * Handles taps on the lock screen's actions, with the behaviour fixed by the type given at
 * construction. Type 0 opens tag selection, type 1 opens search, and any other type merges the
 * adapter's notes into the first one and resets the activity's menu, selection state and list.
 */
package app.lock

import android.content.Intent
import android.view.View
import app.folder.TagSelectDialog
import com.zallalin.now.R
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.modules.lock.LockActivity
import com.zallalin.now.modules.lock.TagsCallback
import com.zallalin.now.modules.search.SearchActivity

class LockClickListener(
    private val activity: LockActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // Opens the tag dialog with nothing preselected; TagsCallback receives the result.
            0 -> TagSelectDialog.Factory.newInstance(
                TagsCallback(activity),
                ArrayList()
            ).show(activity.supportFragmentManager)

            1 -> {
                val intent = Intent(activity, SearchActivity::class.java)
                intent.putExtra("lock", true)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }

            else -> {
                val list: MutableList<KNoteBean> = activity.rvAdapter.items
                if (list.size > 0) {
                    // Merge the remaining selected notes into the first one, then delete them
                    val bean = list[0]
                    list.removeAt(0)
                    // The merge runs only when the first note's action is 0 or 1; for other
                    // actions no insert or delete happens.
                    if (bean.action == 0 || bean.action == 1) {
                        for (bean1 in list) {
                            // Example: with contents A, B and C, the first note ends up holding A,
                            // B and C joined by blank lines, and B and C are then deleted.
                            bean.content = bean.content + "\n\n" + bean1.content
                        }
                        activity.viewModel.insertNote(bean)
                        activity.viewModel.deleteNotes(list)
                        activity.resetMenu()
                        activity.rvAdapter.setState(false)
                        activity.viewModel.resetData()
                    }
                }
            }
        }
    }
}
