/*
 * Finishes the given activity on any click, whichever view was clicked and even when it is null.
 */
package app.main.core.ui.common

import android.app.Activity
import android.view.View

/**
 * The close button of a screen: finishes [activity].
 */
class CloseClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
