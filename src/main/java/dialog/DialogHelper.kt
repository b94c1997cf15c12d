/*
 * Gives screens one object to call for their dialogs, mostly by passing the arguments straight to
 * DialogUtils and returning its result. Callback parameters typed with `in` are wrapped in a new
 * Callback2 of the exact type DialogUtils takes, which passes each result on unchanged. The
 * two-number dialog is built here instead: two numeric fields stacked in a padded vertical layout
 * inside a Material alert dialog.
 */
package dialog

import android.app.Activity
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.base.BaseActivity
import app.dialog.DialogUtils
import callback.Callback2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zallalin.now.R
import com.zallalin.now.bean.MenuBean

/**
 * Dialogs some screens open under these names; most hand over to [DialogUtils].
 */
object DialogHelper {

    /** A message with up to three buttons (labels in [items]); each button closes it and runs its action. */
    @JvmStatic
    fun showThreeButtonDialog(
        activity: Activity, title: String?, message: String, items: List<String>,
        action1: () -> Any?, action2: () -> Any?, action3: () -> Any?
    ) = DialogUtils.showThreeButtonDialog(activity, title, message, items, action1, action2, action3)

    /**
     * Builds exactly the same dialog as showThreeButtonDialog; only the name differs.
     */
    @JvmStatic
    fun showHintDialog(
        activity: Activity, title: String?, message: String, items: List<String>,
        action1: () -> Any?, action2: () -> Any?, action3: () -> Any?
    ) = DialogUtils.showThreeButtonDialog(activity, title, message, items, action1, action2, action3)

    /** A list sheet without a preselected row; the callback gets the chosen position. */
    @JvmStatic
    fun showListDialog(activity: Activity, title: String?, items: ArrayList<MenuBean>, callback: Callback2<in Int?>) =
        DialogUtils.showListDialog(activity, title, -1, items, Callback2<Int?> { callback.onResult(it) })

    /** A text field dialog; the callback gets the text when confirmed. */
    @JvmStatic
    fun showInputDialog(activity: Activity, title: String, content: String, callback: Callback2<in String?>) =
        DialogUtils.showEditDialog(activity, title, content, Callback2<String?> { callback.onResult(it) })

    /** The save-as sheet: the callback gets [action, index] (action 0 cancel, 1 save, 2 share). */
    @JvmStatic
    fun showSaveAs(activity: BaseActivity, title: String?, names: Array<String>, callback: Callback2<IntArray>) =
        DialogUtils.showSaveAsDialog(activity, title, names, callback)

    /** Two number fields (e.g. rows and columns); the callback gets both texts (a list) when confirmed. */
    @JvmStatic
    fun showDoubleInputDialog(
        activity: Activity, title: String?, content: String?, hint1: String?, hint2: String?,
        callback: Callback2<ArrayList<String>>
    ) {
        // Only the first field is prefilled with content; both fields accept digits only, though
        // the callback still receives their raw text, which can be empty.
        val first = EditText(activity).apply {
            hint = hint1
            setText(content)
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        val second = EditText(activity).apply {
            hint = hint2
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        // Converts 16 dp to pixels: at a density of 2.0 this gives 32, so the sides get 32 px, the
        // top 16 px and the bottom none.
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad / 2, pad, 0)
            addView(first)
            addView(second)
        }
        // The cancel button has no listener, so it only dismisses; confirm sends the two texts in
        // field order, first then second, and is the only path that calls the callback.
        MaterialAlertDialogBuilder(activity)
            .setTitle(title)
            .setView(layout)
            .setNegativeButton(activity.getString(R.string.cancel), null)
            .setPositiveButton(activity.getString(R.string.confirm)) { _, _ ->
                callback.onResult(arrayListOf(first.text.toString(), second.text.toString()))
            }
            .show()
    }

    /** Adds a cancel button to the builder and shows the dialog. */
    @JvmStatic
    fun showWithCancel(builder: AlertDialog.Builder, cancelText: String?): AlertDialog =
        builder.setNegativeButton(cancelText, null).show()
}
