/*
 * Writes debug messages under the fixed tag "LogUtil", and Java can call it as a static method.
 */
package app.edit

import android.util.Log

/** Debug log of ShareRecActivity (written for it). */
object LogUtil {
    @JvmStatic
    fun d(msg: String) {
        Log.d("LogUtil", msg)
    }
}
