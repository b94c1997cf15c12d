/*
 * Reports an empty message with success when the backup holds no image zip.
 */
package app.backup

import callback.ResultCallback

class ImgRestoreDoneCoroutine(val callback: ResultCallback) {
    /**
     * invoke 方法包含协程主体
     **/
    suspend operator fun invoke() {
        callback.onResult("", true)
    }
}
