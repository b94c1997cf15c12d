/*
 * Shows the not-add tip toast for any result and ignores the array; context must be an Activity or
 * the cast throws.
 */
package app.tree

import android.app.Activity
import android.content.Context
import callback.Callback2
import util.ToastUtils
import com.zallalin.now.R

class NotAddTipCallback(val context: Context) : Callback2<IntArray> {
    override fun onResult(bean: IntArray) {
        ToastUtils.show(context as Activity, context.getString(R.string.not_add_tip))
    }
}
