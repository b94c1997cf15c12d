/*
 * Each instance builds its content from createBinding's root. On every onStart, once the dialog
 * window exists, setDialogHeight sizes the sheet and expands it. onDismiss runs the fragment's own
 * handling and then calls onDismissed. show(manager) tags the fragment with the class's simple
 * name.
 */
package app.base

import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom-sheet dialogs. A subclass gives its view in [createBinding]; it may set
 * [dialogHeight] (pixels) in an override of [setDialogHeight] before calling super, which applies
 * it. [onDismissed] runs when the sheet closes.
 */
abstract class BaseDialog : BottomSheetDialogFragment() {

    /** Height of the sheet in pixels; 0 keeps the height of the content. */
    @JvmField
    var dialogHeight: Int = 0

    abstract fun createBinding(): ViewBinding

    /**
     * The property and the function return the same metrics, so callers can use either form.
     */
    val displayMetrics: DisplayMetrics
        get() = resources.displayMetrics

    fun displayMetrics(): DisplayMetrics = resources.displayMetrics

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createBinding().root

    override fun onStart() {
        super.onStart()
        setDialogHeight()
    }

    /** Applies [dialogHeight] to the sheet and opens it fully. */
    open fun setDialogHeight() {
        // A height of zero or less leaves the sheet sized by its content; with no dialog, or no
        // Material sheet container, nothing changes either.
        if (dialogHeight <= 0) return
        val sheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheet.layoutParams = sheet.layoutParams.apply { height = dialogHeight }
        val behavior = BottomSheetBehavior.from(sheet)
        // Setting the peek equal to the height makes the collapsed and expanded sheets the same
        // size, e.g. 1200px for both.
        behavior.peekHeight = dialogHeight
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    open fun onDismissed() {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed()
    }

    fun show(manager: FragmentManager) {
        show(manager, javaClass.simpleName)
    }
}
