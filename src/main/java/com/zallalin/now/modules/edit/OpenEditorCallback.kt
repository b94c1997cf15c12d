/*
 * Opens an editor screen for the chosen position with request code 4 and a right-push transition,
 * after flagging AppConfig.NEED_RELOAD.
 */
package com.zallalin.now.modules.edit

import callback.Callback2 as Callback
import com.zallalin.now.AppConfig
import com.zallalin.now.R

class OpenEditorCallback(
    private val activity: OutLineEditActivity
) : Callback<Int> {

    override fun onResult(position: Int) {
        AppConfig.NEED_RELOAD = true
        // Positions 0 to 2 open EditActivity with action 0, 1 or 2, 3 opens MindMapEditActivity,
        // and 4 opens another OutLineEditActivity. Any other position returns before the
        // transition, but NEED_RELOAD is already set by then.
        when (position) {
            0 -> activity.startActivityForResult<EditActivity>(4, "action" to 0)
            1 -> activity.startActivityForResult<EditActivity>(4, "action" to 1)
            2 -> activity.startActivityForResult<EditActivity>(4, "action" to 2)
            3 -> activity.startActivityForResult<MindMapEditActivity>(4)
            4 -> activity.startActivityForResult<OutLineEditActivity>(4)
            else -> return
        }
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    /**
     * Reified helper that builds an explicit Intent for T and puts the pairs into it as extras
     * through bundleOf.
     */
    private inline fun <reified T : android.app.Activity> android.app.Activity.startActivityForResult(code: Int, vararg pairs: Pair<String, Any?>) =
        startActivityForResult(android.content.Intent(this, T::class.java).putExtras(androidx.core.os.bundleOf(*pairs)), code)
}
