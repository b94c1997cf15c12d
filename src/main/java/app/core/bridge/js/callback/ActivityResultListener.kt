/*
 * Forwards a bridge call's success or failure to the host activity's UI thread, wrapping each
 * outcome in a task keyed by the callback id.
 */
package app.core.bridge.js.callback

import android.app.Activity
import app.core.bridge.js.api.core.ResultListener

/**
 * @Description: Activity Result listener
 */
internal class ActivityResultListener(private val host: ActivityHolder, private val callbackId: String) :
    ResultListener {

    /**
     * The host's activity must be an Activity, or the cast throws before anything is posted.
     */
    override fun onResult(result: String) {
        (host.activity as Activity).runOnUiThread(ResultTask(host, result, callbackId))
    }

    override fun onError(errorMsg: String) {
        (host.activity as Activity).runOnUiThread(ErrorTask(host, callbackId))
    }
}
