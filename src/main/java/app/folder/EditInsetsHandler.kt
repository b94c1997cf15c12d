/*
 * Sets the bottom margins of the editor's bottom bar and floating bar from the window's bottom
 * inset, and clears the shared Ref.BooleanRef before setting them so that later passes are
 * skipped. owner and listener are typed Any and cast on every call, so they must be that
 * BooleanRef and the EditActivity2, or the call throws ClassCastException.
 */
package app.folder

import android.view.View
import android.widget.RelativeLayout
import app.view.InsetsListener
import app.view.ViewInsets
import com.zallalin.now.modules.edit.EditActivity2
import kotlin.jvm.internal.Ref

/**
 * Window-insets listener of EditActivity2 (first pass only: lifts the bottom and floating bars).
 * It was merged into BookPickerHandler, the folder picker's tree listener; it stands here so the
 * picker builds without the editor.
 */
class EditInsetsHandler(
    val owner: Any,
    val listener: Any
) : InsetsListener {

    override fun applyWindowInsets(view: View, insets: ViewInsets): ViewInsets {
        val firstInit = owner as Ref.BooleanRef
        val activity2 = listener as EditActivity2
        // margins are only adjusted on the first pass
        if (firstInit.element) {
            firstInit.element = false
            insets.getBottomInset()
            val lp = activity2.binding.bottomBar.layoutParams as RelativeLayout.LayoutParams
            lp.bottomMargin = insets.getBottomInset()
            val lp2 = activity2.binding.floatingBar.layoutParams as RelativeLayout.LayoutParams
            // The floating bar also clears the toolbar: an inset of 48 and a toolbarHeight of 56
            // give a margin of 104.
            lp2.bottomMargin = insets.getBottomInset() + activity2.toolbarHeight
        }
        return insets
    }
}
