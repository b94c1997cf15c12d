/*
 * Asks the input method manager to toggle the soft keyboard with SHOW_FORCED; since it is a
 * toggle, running it while the keyboard is shown hides it.
 */
package app.main.core.ui.common

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Posted once a dialog with a text field is laid out: brings up the soft keyboard for the field
 * that has the focus.
 */
class ScrollTask(private val activity: Activity) : Runnable {
    override fun run() {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }
}
