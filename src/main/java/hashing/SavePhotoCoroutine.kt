/*
 * Saves a bitmap as a full-quality PNG to a Uri from MediaUriHelper, then reports the result to
 * the callback on the main thread.
 */
package hashing

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import callback.Callback2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun savePhotoOutSide(
    resolver: ContentResolver,
    displayName: String,
    bitmap: Bitmap,
    callback: Callback2<Uri?>
) {
    // If no Uri can be created or opened, the function returns without ever calling the callback.
    val uri = MediaUriHelper.createUri(resolver, displayName, 0) ?: return

    val fd = resolver.openOutputStream(uri) ?: return
    val compressed = bitmap.compress(
        Bitmap.CompressFormat.PNG,
        100,
        fd
    )
    fd.close()

    withContext(Dispatchers.Main) {
        // The callback gets the Uri only when compress reported success, otherwise null.
        val ret = if (compressed) uri else null
        callback.onResult(ret)
    }
}
