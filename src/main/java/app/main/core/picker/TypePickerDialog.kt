/*
 * Holds the folder and notebook lists until show, which opens the folder sheet on the listener's
 * activity and gives it the listener as its result callback.
 */
package app.main.core.picker

import androidx.fragment.app.FragmentManager
import app.folder.TypeSelectDialog
import app.main.core.ui.common.TypePickerListener
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.TypeBean

/**
 * Picks a folder for the selected notes of HostActivity, through the app's folder sheet
 * (TypeSelectDialog over the folders and notebooks); the choice goes to [listener].
 */
class TypePickerDialog(
    private val types: ArrayList<TypeBean>,
    private val books: ArrayList<BookBean>,
    private val mode: Int,
    private val listener: TypePickerListener
) {
    /** The sheet belongs to the listener's activity, the host of [manager]. */
    fun show(manager: FragmentManager) {
        // With a destroyed manager nothing opens and the listener is never called; the manager is
        // used for this check only.
        if (manager.isDestroyed) return
        TypeSelectDialog(listener.activity, types, books, mode, listener).show()
    }
}
