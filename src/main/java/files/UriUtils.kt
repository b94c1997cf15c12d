/*
 * Reads one column from the first row of whatever the content resolver returns for a uri, as a
 * string. It falls back to the uri's last path segment when the query throws, returns no cursor,
 * has no row or holds null.
 */
package files

import android.content.Context
import android.net.Uri

/**
 * Written by part backup (ShareRecActivity; NoteEditActivity and DocumentsFragment call it too):
 * one column of a content uri's first row (e.g. "_display_name"), or the last path segment for a
 * file uri / when the provider has no such column.
 */
object UriUtils {
    @JvmStatic
    fun queryColumn(context: Context, uri: Uri, column: String): Any? {
        try {
            context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use {
                if (it.moveToFirst() && it.columnCount > 0 && !it.isNull(0)) return it.getString(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uri.lastPathSegment
    }
}
