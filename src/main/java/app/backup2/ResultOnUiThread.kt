/*
 * Moves a ResultCallback result onto the UI thread. onResult wraps the IntRef, result string,
 * activity and the constant 2 in a BackupTask, runs it via runOnUiThread, and ignores flag.
 */
package app.backup2

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.backup3.BackupTask
import app.base.BaseActivity
import callback.ResultCallback
import kotlin.jvm.internal.Ref.IntRef

internal class ResultOnUiThread(fragmentActivity: FragmentActivity, val callback: IntRef) :
    ResultCallback {
    val activity: Activity = fragmentActivity

    /**
     * The activity must be a BaseActivity, or this cast throws.
     */
    override fun onResult(result: String, flag: Boolean) {
        (activity as BaseActivity).runOnUiThread(
            BackupTask(
                callback,
                result,
                activity,
                2
            )
        )
    }
}
