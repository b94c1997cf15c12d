/*
 * Reports the image-restore-failure string through the callback with a false flag after the zip
 * copy fails.
 */
package app.backup

import callback.ResultCallback

import android.content.Context
import com.zallalin.now.R

class ImgRestoreFailureCoroutine(val callback: ResultCallback, val context: Context) {
    /**
     * invoke 方法包含协程主体
     **/
    suspend operator fun invoke() {
        callback.onResult(context.getString(R.string.restore_img_fail), false)
    }
}
