/*
 * Builds and shows the app's dialogs and bottom sheets from inflated bindings, then reports the
 * user's choice through a callback or lambda. Menu sheets put MenuBean items in a RecyclerView via
 * MenuAdapter or MenuAdapter2. The save-as sheet returns a code array instead of a position. Every
 * show method builds a fresh dialog, wires its listeners and calls show() last, so no state is
 * shared between calls. Several entry points just delegate to one of these dialogs under another
 * name.
 */
package app.dialog

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zallalin.now.R
import com.zallalin.now.bean.MenuBean

import callback.Callback2

import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder

import app.adapter.MenuAdapter
import app.adapter.MenuAdapter2

import app.base.BaseActivity

import app.binding.ConfirmDialogBinding
import app.binding.DialogTreeBinding
import app.binding.EditFieldBinding
import app.binding.SaveAsDialogBinding

import com.google.android.material.bottomsheet.BottomSheetDialog
import app.tree.SpacingItemDecoration

/**
 * The app's shared dialogs: menus (list / grid sheets), a text field dialog, a message dialog with
 * up to three buttons, and the save-as sheet.
 */
object DialogUtils {

/**
 * Shows items as a four-column grid in a bottom sheet and passes the tapped adapter position to
 * callback; the sheet is dismissed before the callback runs.
 */
@JvmStatic
fun showGridDialog(
    activity: FragmentActivity,
    title: String?,
    items: ArrayList<MenuBean>,
    callback: Callback2<Int?>
) {
    val bottomSheetDialog = BottomSheetDialog(activity)
    val binding = DialogTreeBinding.inflateMenus(activity.layoutInflater)
    bottomSheetDialog.setContentView(binding.linearRoot)
    val btnTree = binding.btnTree as RecyclerView
    (binding.btnList as TextView).text = title
    val clickListener = View.OnClickListener { bottomSheetDialog.dismiss() }
    binding.btnFile.setOnClickListener(clickListener)
    // Converts 5 dp to pixels, truncated toward zero; at density 2.0 this gives 10 px, used both
    // as the list's top padding and as the item spacing.
    val padding = (5 * activity.resources.displayMetrics.density).toInt()
    btnTree.setPadding(0, padding, 0, 0)
    btnTree.itemAnimator = DefaultItemAnimator()
    btnTree.layoutManager = GridLayoutManager(activity, 4)

    val adapter = MenuAdapter2(activity, items)
    // Wraps the caller's callback so any tap closes the sheet first, then forwards the position
    // unchanged.
    adapter.callback = Callback2 { position -> bottomSheetDialog.dismiss(); callback.onResult(position) }
    btnTree.adapter = adapter
    btnTree.addItemDecoration(SpacingItemDecoration(padding))
    bottomSheetDialog.show()
}

/**
 * Fills up to three buttons from items in order (confirm, cancel, delete); labels beyond the third
 * are ignored, and buttons without a label keep the layout's text.
 */
@JvmStatic
fun showThreeButtonDialog(
    activity: Activity,
    title: String?,
    message: String,
    items: List<String>,
    action1: () -> Any?,
    action2: () -> Any?,
    action3: () -> Any?
) {
    val binding = ConfirmDialogBinding.inflate(activity.layoutInflater)
    val dialog = DialogBuilder(activity)
        .setView(binding.root)
        .create()

    binding.etContent.setText(title)
    binding.tvTitle.text = message
    if (items.size > 0) {
        binding.btnConfirm.text = items[0]
    }
    if (items.size > 1) {
        binding.btnCancel.text = items[1]
    }
    if (items.size > 2) {
        binding.btnDelete.text = items[2]
    }
    // Each button dismisses the dialog before running its action; the action's return value is
    // discarded.
    binding.btnConfirm.setOnClickListener { dialog.dismiss(); action1.invoke() }
    binding.btnCancel.setOnClickListener { dialog.dismiss(); action2.invoke() }
    // The third button only appears when a third label is given
    if (items.size > 2) {
        // Fewer than three labels leave the delete button with the layout's own visibility and no
        // click listener.
        binding.btnDelete.visibility = View.VISIBLE
        binding.btnDelete.setOnClickListener { dialog.dismiss(); action3.invoke() }
    }
    dialog.show()
}

/**
 * Text entry dialog prefilled with content; confirm passes the field's current text, which may be
 * empty after the clear button.
 */
@JvmStatic
@JvmOverloads
fun showEditDialog(
    activity: Activity,
    title: String,
    content: String,
    onConfirm: Callback2<String?>,
    onDelete: Callback2<String?>? = null
) {
    val view = activity.layoutInflater.inflate(R.layout.dialog_editfield, null)
    val binding = EditFieldBinding.bind(view)
    val dialog = DialogBuilder(activity)
        .setView(view)
        .create()
    binding.tvTitle.text = title
    binding.etContent.setText(content)
    // The hint equals the original value, so after clearing, the old text still shows faintly as a
    // reminder.
    binding.etContent.hint = content
    binding.etContent.isFocusable = true
    binding.etContent.isFocusableInTouchMode = true
    binding.etContent.requestFocus()
    binding.btnClear.setOnClickListener { binding.etContent.setText("") }
    binding.btnCancel.setOnClickListener { dialog.dismiss() }
    binding.btnConfirm.setOnClickListener {
        dialog.dismiss()
        onConfirm.onResult((binding.etContent as EditText).text.toString())
    }
    // With a delete action the cancel button is replaced by a delete button
    if (onDelete != null) {
        binding.btnCancel.visibility = View.GONE
        binding.btnDelete.visibility = View.VISIBLE
        // The delete callback always receives an empty string, not the field's text.
        binding.btnDelete.setOnClickListener { dialog.dismiss(); onDelete.onResult("") }
    }
    val window = dialog.window
    // Show the soft keyboard together with the dialog
    window?.setSoftInputMode(4)
    dialog.show()
}

/**
 * Single-choice list of names with cancel, save and share buttons; the result is an int array
 * whose first element is the action code.
 */
@JvmStatic
fun showSaveAsDialog(
    context: BaseActivity,
    title: String?,
    names: Array<String>,
    callback: Callback2<IntArray>
) {
    val bottomSheetDialog = BottomSheetDialog(context)
    val itemView = context.layoutInflater.inflate(R.layout.dialog_saveas, null)
    val tb = SaveAsDialogBinding.bind(itemView)
    bottomSheetDialog.setContentView(itemView as LinearLayout)
    tb.tvTitle.text = title
    tb.btnCancel.setOnClickListener { bottomSheetDialog.dismiss() }
    // 15 dp in pixels, used as the gap below the title; at density 3.0 this is 45 px.
    val i = (15 * context.resources.displayMetrics.density).toInt()
    val tvTitle = tb.tvTitle
    tvTitle.layoutParams.let { (it as LinearLayout.LayoutParams).bottomMargin = i }
    tb.rv.itemAnimator = DefaultItemAnimator()
    tb.rv.layoutManager = LinearLayoutManager(context, 1, false)
    val items = ArrayList<MenuBean?>()
    for (str in names) {
        // Every row gets the same checkbox icon and id 0; only the label differs.
        items.add(MenuBean(0, R.drawable.checkbox, str))
    }
    // Passes 0 as the initial selection, which matches ref's starting value, so saving without a
    // tap reports index 0.
    val adapter = MenuAdapter(context, 0, items)
    var ref = 0
    // Stores the latest selected position; a null position is recorded as 0.
    adapter.selectListener = Callback2 { position -> ref = position ?: 0 }
    tb.rv.adapter = adapter
    tb.rv.setBackgroundResource(R.drawable.bg_menu)

    // Cancel reports [0] with no index; save reports [1, ref] and share [2, ref], e.g. picking the
    // third name then sharing sends [2, 2].
    tb.btnCancel.setOnClickListener { callback.onResult(intArrayOf(0)); bottomSheetDialog.dismiss() }
    tb.btnSave.setOnClickListener { callback.onResult(intArrayOf(1, ref)); bottomSheetDialog.dismiss() }
    tb.btnShare.setOnClickListener { callback.onResult(intArrayOf(2, ref)); bottomSheetDialog.dismiss() }
    bottomSheetDialog.show()
}

/**
 * Vertical list sheet with one row marked selected; picking a row reports its position and then
 * closes the sheet.
 */
@JvmStatic
fun showListDialog(context: Activity, title: String?, selected:Int, items: ArrayList<MenuBean>, callback: Callback2<Int?>) {
    val bottomSheetDialog = BottomSheetDialog(context)
    val binding = DialogTreeBinding.inflateMenus(context.layoutInflater)
    bottomSheetDialog.setContentView(binding.linearRoot)

    val btnTree = binding.btnTree as RecyclerView
    val btnTitle = binding.btnList as TextView
    btnTitle.text = title

    val clickListener = View.OnClickListener { bottomSheetDialog.dismiss() }
    binding.btnFile.setOnClickListener(clickListener)

    // Same 15 dp title margin as the save-as sheet.
    val i = (15 * context.resources.displayMetrics.density).toInt()
    val params = btnTitle.layoutParams as LinearLayout.LayoutParams
    params.bottomMargin = i

    btnTree.itemAnimator = DefaultItemAnimator()
    btnTree.layoutManager = LinearLayoutManager(context, 1, false)
    // selected is handed to the adapter to mark the initial row; the listener below ignores it and
    // only reports new taps.
    val adapter = MenuAdapter(context, selected, items)
    adapter.selectListener = object : Callback2<Int?> {
        override fun onResult(selected: Int?) {
            val position = (selected as Number).toInt()
            // Unlike the grid sheet, the callback runs before the sheet is dismissed.
            callback.onResult(position)
            bottomSheetDialog.dismiss()
        }
    }
    btnTree.adapter = adapter
    btnTree.setBackgroundResource(R.drawable.bg_menu)
    bottomSheetDialog.show()
}

// Same dialogs under the names other screens call them by.

/** A list sheet; same as [showListDialog]. */
@JvmStatic
fun showMenuDialog(context: Activity, title: String?, selected: Int, items: ArrayList<MenuBean>, callback: Callback2<Int?>) =
    showListDialog(context, title, selected, items, callback)

/** A text field dialog; same as [showEditDialog]. */
@JvmStatic
@JvmOverloads
fun showInputDialog(
    activity: Activity,
    title: String,
    content: String,
    onConfirm: Callback2<String?>,
    onDelete: Callback2<String?>? = null
) = showEditDialog(activity, title, content, onConfirm, onDelete)

/** The save-as sheet; same as [showSaveAsDialog]. */
@JvmStatic
fun showOptionDialog(context: BaseActivity, title: String?, names: Array<String>, callback: Callback2<IntArray>) =
    showSaveAsDialog(context, title, names, callback)

/**
 * Another name for the save-as sheet; the callback gets the same [code, index] arrays.
 */
@JvmStatic
fun showPathDialog(context: BaseActivity, title: String?, names: Array<String>, callback: Callback2<IntArray>) =
    showSaveAsDialog(context, title, names, callback)

/**
 * Also the save-as sheet; a selection reports an index into names, not a MenuBean.
 */
@JvmStatic
fun listDialog(context: BaseActivity, title: String?, names: Array<String>, callback: Callback2<IntArray>) =
    showSaveAsDialog(context, title, names, callback)

/** A message with up to three buttons; same as [showThreeButtonDialog]. */
@JvmStatic
fun showHintDialog(
    activity: Activity,
    title: String?,
    message: String,
    buttonTitles: List<String>,
    onConfirm: () -> Any?,
    onCancel: () -> Any?,
    onDismiss: () -> Any?
) = showThreeButtonDialog(activity, title, message, buttonTitles, onConfirm, onCancel, onDismiss)

/**
 * Delegates to showThreeButtonDialog with the arguments in the same order.
 */
@JvmStatic
fun showDialog(activity: Activity, title: String?, message: String, items: List<String>,
               action1: () -> Any?, action2: () -> Any?, action3: () -> Any?) =
    showThreeButtonDialog(activity, title, message, items, action1, action2, action3)

/**
 * Same three-button message dialog; action3 only fires when items has a third label.
 */
@JvmStatic
fun showChoiceDialog(activity: Activity, title: String?, message: String, items: List<String>,
                     action1: () -> Any?, action2: () -> Any?, action3: () -> Any?) =
    showThreeButtonDialog(activity, title, message, items, action1, action2, action3)

/**
 * Same three-button message dialog under another name.
 */
@JvmStatic
fun showMessageDialog(activity: Activity, title: String?, message: String, items: List<String>,
                      action1: () -> Any?, action2: () -> Any?, action3: () -> Any?) =
    showThreeButtonDialog(activity, title, message, items, action1, action2, action3)

/**
 * Same three-button message dialog under another name.
 */
@JvmStatic
fun showButtonDialog(activity: Activity, title: String?, message: String, items: List<String>,
                     action1: () -> Any?, action2: () -> Any?, action3: () -> Any?) =
    showThreeButtonDialog(activity, title, message, items, action1, action2, action3)

/** A message with one confirm button, e.g. a note's text under a title. */
@JvmStatic
fun showInfo(activity: Activity, title: String?, message: String) {
    // A null listener on the positive button still closes the dialog when tapped, since
    // AlertDialog dismisses on button clicks by default.
    DialogBuilder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(activity.getString(R.string.confirm), null)
        .show()
}

/** A short toast. */
@JvmStatic
fun toast(context: android.content.Context, message: String) = util.ToastUtils.showToast(context, message)
}
