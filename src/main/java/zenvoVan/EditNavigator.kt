/*
 * Turns a selected position into the launch of an editor screen on the activity held by
 * EditorState. Positions 0, 1 and 2 open EditActivity with an "action" extra equal to the
 * position. Position 3 opens MindMapEditActivity and position 4 opens OutLineEditActivity. All of
 * them start for result with request code 4 and the same slide transition.
 */
package zenvoVan

import android.content.Intent
import callback.Callback2
import com.zallalin.now.AppConfig
import com.zallalin.now.R
import com.zallalin.now.modules.edit.EditActivity
import com.zallalin.now.modules.edit.MindMapEditActivity
import com.zallalin.now.modules.edit.OutLineEditActivity
import kotlin.Pair as ExtraPair
import java.io.Serializable

// The extra pairs are read as key and value.
private val <A, B> ExtraPair<A, B>.key: A get() = first
/**
 * Together with key, this lets each Pair read as an intent extra name and its value.
 */
private val <A, B> ExtraPair<A, B>.value: B get() = second

/**
 * Opens one of the editor screens for the position passed to onResult.
 */
class EditNavigator(val state: EditorState) : Callback2<Any?> {


    override fun onResult(obj: Any?) {

        // obj must be a non-null Number, or the cast throws before any state changes. Any Number
        // is truncated to Int, so 1.9 selects position 1.
        val pos = (obj as Number).toInt()

        // Each array holds one extra, and its Int value matches the branch that reads it.
        val clazzCreate1 = arrayOf(ExtraPair("action", 0))
        val clazzCreate2 = arrayOf(ExtraPair("action", 1))
        val clazzCreate3 = arrayOf(ExtraPair("action", 2))

        // This is set before the position is checked, so it becomes true even for a position with
        // no branch.
        AppConfig.editPending = true


        when (pos) {
            0 -> {
                val activity = state.activity

                val intent = Intent(activity, EditActivity::class.java)

                val ex = clazzCreate1[0]

                val extraValue: Any? = ex.value

                // Order matters: an Int is also Serializable, so the Int branch has to come before
                // it for the value to be stored as an Int extra. These values are Ints, so that
                // branch is taken.
                when (extraValue) {
                    is String -> intent.putExtra(ex.key, extraValue as String?)
                    is Boolean -> intent.putExtra(ex.key, extraValue as Boolean)
                    is Int -> intent.putExtra(ex.key, extraValue as Int)
                    is Serializable -> intent.putExtra(ex.key, extraValue as Serializable?)
                }

                // Every branch uses request code 4, so the result handler cannot tell the screens
                // apart by code.
                activity.startActivityForResult(intent, 4)


                // This is called right after the launch so the slide animation applies to this
                // transition.
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }

            1 -> {
                val activity = state.activity
                val intent = Intent(activity, EditActivity::class.java)

                val ex = clazzCreate2[0]
                val extraValue: Any? = ex.value
                when (extraValue) {
                    is String -> intent.putExtra(ex.key, extraValue as String?)
                    is Boolean -> intent.putExtra(ex.key, extraValue as Boolean)
                    is Int -> intent.putExtra(ex.key, extraValue as Int)
                    is Serializable -> intent.putExtra(ex.key, extraValue as Serializable?)
                }

                activity.startActivityForResult(intent, 4)
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }
            2 -> {
                val activity = state.activity
                val intent = Intent(activity, EditActivity::class.java)
                val ex = clazzCreate3[0]
                val extraValue: Any? = ex.value
                when (extraValue) {
                    is String -> intent.putExtra(ex.key, extraValue as String?)
                    is Boolean -> intent.putExtra(ex.key, extraValue as Boolean)
                    is Int -> intent.putExtra(ex.key, extraValue as Int)
                    is Serializable -> intent.putExtra(ex.key, extraValue as Serializable?)
                }

                activity.startActivityForResult(intent, 4)
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }
            3 -> {
                val activity = state.activity
                // The mind map and outline editors get no extras.
                val intent = Intent(activity, MindMapEditActivity::class.java)
                activity.startActivityForResult(intent, 4)
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }
            4 -> {
                val activity = state.activity
                val intent = Intent(activity, OutLineEditActivity::class.java)
                activity.startActivityForResult(intent, 4)
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }
        }
    }

}
