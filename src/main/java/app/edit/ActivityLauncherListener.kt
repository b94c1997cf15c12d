/*
 * Turns a chosen position into an editor launch. Positions 0 to 2 open EditActivity with the
 * position as its "action" extra, 3 opens MindMapEditActivity and 4 opens OutLineEditActivity, all
 * with request code 4 and the same slide transition.
 */
package app.edit

import android.app.Activity
import android.content.Intent
import com.zallalin.now.AppConfig
import com.zallalin.now.R
import com.zallalin.now.modules.edit.EditActivity
import com.zallalin.now.modules.edit.MindMapEditActivity
import com.zallalin.now.modules.edit.OutLineEditActivity
import callback.Callback2
import java.io.Serializable

class ActivityLauncherListener(private val activity: Activity) : Callback2<Int?> {
    override fun onResult(obj: Int?) {
        // A null obj fails this cast and throws, so callers must pass a number.
        val pos = (obj as Number).toInt()
        // This is set before the position is checked, so it becomes true even when an unknown
        // position returns without launching.
        AppConfig.editorOpened = true
        when (pos) {
            0, 1, 2 -> {
                val extra = Pair<String, Any>("action", pos)
                val intent = Intent(activity, EditActivity::class.java)
                when (val any = extra.second) {
                    is String -> intent.putExtra(extra.first, any)
                    is Boolean -> intent.putExtra(extra.first, any)
                    is Int -> intent.putExtra(extra.first, any)
                    is Serializable -> intent.putExtra(extra.first, any)
                }
                activity.startActivityForResult(intent, 4)
            }

            3 -> activity.startActivityForResult(
                Intent(activity, MindMapEditActivity::class.java),
                4
            )

            4 -> activity.startActivityForResult(
                Intent(activity, OutLineEditActivity::class.java),
                4
            )

            else -> return
        }
        // Only reached after one of the three launches, because the else branch returns first.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }
}
