/*
 * Reports the image-restore-success string through the callback with a true flag after the zip is
 * copied and unzipped.
 */
package app.backup

import callback.ResultCallback

import android.content.Context
import com.zallalin.now.R

class ImgRestoreSuccessCoroutine(val callback: ResultCallback, val context: Context) {
    suspend operator fun invoke() {
        callback.onResult(context.getString(R.string.restore_img_success), true)
    }
}
