/*
 * Relays cloud restore results to the helper's current callback; results are dropped while it is
 * null.
 */
package app.backup

import callback.ResultCallback

internal class RestoreResultCallback(private val params: BackupHelper) :
    ResultCallback {
    override fun onResult(result: String, success: Boolean) {
        val callback: ResultCallback? = this.params.callback
        callback?.onResult(result, success)
    }
}
