/*
 * Runs on every layout pass of the window's decor view, so the bars and padding are set again each
 * time from the current visible frame rather than toggled.
 */
package com.zallalin.now.modules.edit

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.binding.HomeBinding
import kotlin.jvm.internal.Ref

/**
 * Swaps the second tool row (middleBar3) and middleBar as the keyboard opens or closes, and pads the list by float pixels
 * while it is open.
 */
class OutlineKeyboardListener(
    private val view: View,
    private val rect: Rect,
    private val lastHeight: Ref.IntRef,
    private val flags: Int,
    private val activity: OutLineEditActivity,
    private val float: Float
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // rect is reused across passes and overwritten with the visible area; flags is the screen
        // height that setupView passes in.
        view.getWindowVisibleDisplayFrame(rect)
        // Bottom pixels hidden by the keyboard, e.g. flags 2000 and visible bottom 1200 give 800;
        // the shared IntRef keeps it for other code.
        lastHeight.element = flags - rect.bottom
        // more than 200px hidden at the bottom: the soft keyboard is shown
        if (lastHeight.element > 200) {
            (activity.getActBinding() as HomeBinding).middleBar3.visibility = View.GONE
            (activity.getActBinding() as HomeBinding).middleBar.visibility = View.VISIBLE
            (activity.getActBinding() as HomeBinding).recyclerView.setPadding(0, 0, 0, float.toInt())
        } else {
            (activity.getActBinding() as HomeBinding).middleBar3.visibility = View.VISIBLE
            (activity.getActBinding() as HomeBinding).middleBar.visibility = View.GONE
            (activity.getActBinding() as HomeBinding).recyclerView.setPadding(0, 0, 0, 0)
        }
    }
}
