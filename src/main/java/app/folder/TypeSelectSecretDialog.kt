/*
 * Does all its work in the constructor: it looks up folder 9999 through the type DAO and, if the
 * folder is found, passes it to callback before the constructor returns, without showing anything.
 */
package app.folder

import android.app.Activity
import callback.Callback2
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.db.AppDataBase

/**
 * Choice behind the lock icon of the type picker (shown only while a box lock is on): the note goes
 * to the locked box, the reserved folder 9999.
 */
class TypeSelectSecretDialog(
    val context: Activity,
    val typelist: ArrayList<TypeBean>,
    val booklist: ArrayList<BookBean>,
    val mode: Int,
    val callback: Callback2<TypeBean>,
    val heightRatio: Float
) {
    init {
        val box = AppDataBase.getInstance().typeDao().getType(LOCK_BOX_TYPE_ID)
        // When no such folder exists the callback is never called, so the caller gets no result.
        if (box != null) {
            callback.onResult(box)
        }
    }

    companion object {
        const val LOCK_BOX_TYPE_ID = 9999
    }
}
