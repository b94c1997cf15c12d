@file:JvmName("DialogUtils")

package app.dialog

import Lu4e281ILIu4e28I.IL1Iii_2

import Lu4e28i.I11L_2

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zallalin.now.R
import com.zallalin.now.bean.MenuBean

import app.callback.Callback2

import app.widget.DialogBuilder

import app.adapter.ActionClickListener
import app.adapter.ActionClickListener3
import app.adapter.ClickActionListener
import app.adapter.ClickDispatcher
import app.adapter.MenuAdapter
import app.adapter.MenuAdapter2
import app.adapter.MenuClickListener

import app.base.BaseActivity

import app.binding.ConfirmDialogBinding
import app.binding.DialogTreeBinding
import app.binding.SaveAsDialogBinding

import app.tree.BottomSheetDialog
import app.tree.SpacingItemDecoration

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
    (binding.root as TextView).text = title
    val clickListener = CloseClickListener(bottomSheetDialog, 0)
    binding.btnFile.setOnClickListener(clickListener)
    // Converts 5dp to pixels for the current screen, e.g. density 3.0 gives 15px; the same value
    // serves as top padding and item spacing.
    val padding = (5 * activity.resources.displayMetrics.density).toInt()
    btnTree.setPadding(0, padding, 0, 0)
    btnTree.itemAnimator = DefaultItemAnimator()
    // Four columns, so eight items fill two rows.
    btnTree.layoutManager = GridLayoutManager(activity, 4)

    val adapter = MenuAdapter2(activity, items)
    adapter.callback = MenuItemCallback(callback = callback, dialog = bottomSheetDialog)
    btnTree.adapter = adapter
    btnTree.addItemDecoration(SpacingItemDecoration(padding))
    bottomSheetDialog.show()
}

fun showThreeButtonDialog(
    activity: Activity,
    title: String?,
    message: String,
    items: ArrayList<String>,
    action1: IL1Iii_2,
    action2: IL1Iii_2,
    action3: IL1Iii_2
) {
    val binding = ConfirmDialogBinding.inflate(activity.layoutInflater)
    val dialog = DialogBuilder(activity)
        .setView(binding.menuLayout)
        .create()

    binding.etContent.setText(title)
    binding.tvTitle.text = message
    // Each label is applied only if the list is long enough; missing labels leave the layout's
    // default text in place.
    if (items.size > 0) {
        binding.btnConfirm.text = items[0]
    }
    if (items.size > 1) {
        binding.btnCancel.text = items[1]
    }
    if (items.size > 2) {
        binding.btnDelete.text = items[2]
    }
    binding.btnConfirm.setOnClickListener(MenuClickListener(dialog, 5, action1))
    binding.btnCancel.setOnClickListener(ActionClickListener(dialog, 5, action2))
    // The third button only appears when a third label is given
    if (items.size > 2) {
        binding.btnDelete.visibility = View.VISIBLE
        binding.btnDelete.setOnClickListener(ClickDispatcher(dialog, 6, action3))
    }
    dialog.show()
}

fun showEditDialog(
    activity: Activity,
    title: String,
    content: String,
    onConfirm: Callback2<String?>,
    onDelete: Callback2<String?>? = null
) {
    val view = activity.layoutInflater.inflate(R.layout.dialog_editfield, null)
    val binding = ConfirmDialogBinding.bind(view)
    val dialog = DialogBuilder(activity)
        .setView(view)
        .create()
    binding.tvTitle.text = title
    binding.etContent.setText(content)
    // The hint repeats the starting text so it stays visible as a reminder once the field is
    // cleared.
    binding.etContent.hint = content
    binding.etContent.isFocusable = true
    binding.etContent.isFocusableInTouchMode = true
    // Focus is requested before show() so the keyboard set below has a target field.
    binding.etContent.requestFocus()
    binding.btnClear.setOnClickListener(SwitchClickListener(0, binding))
    binding.btnCancel.setOnClickListener(DialogClickListener(dialog, null))
    binding.btnConfirm.setOnClickListener(
        ClickActionListener(
            dialog, onConfirm, binding, 1
        )
    )
    // With a delete action the cancel button is replaced by a delete button
    if (onDelete != null) {
        binding.btnCancel.visibility = View.GONE
        binding.btnDelete.visibility = View.VISIBLE
        binding.btnDelete.setOnClickListener(ActionClickListener3(dialog, 6, onDelete))
    }
    val window = dialog.window
    // Show the soft keyboard together with the dialog
    window?.setSoftInputMode(4)
    dialog.show()
}

fun showSaveAsDialog(
    context: BaseActivity,
    title: String?,
    names: Array<String>,
    callback: Callback2<Int?>
) {
    val bottomSheetDialog = BottomSheetDialog(context)
    val itemView = context.layoutInflater.inflate(R.layout.dialog_saveas, null)
    val tb = SaveAsDialogBinding.bind(itemView)
    bottomSheetDialog.setContentView(itemView as LinearLayout)
    tb.tvTitle.text = title
    tb.btnCancel.setOnClickListener(DismissClickListener(bottomSheetDialog, 1))
    // 15dp in pixels, e.g. 45px at density 3.0, used as the gap under the title.
    val i = (15 * context.resources.displayMetrics.density).toInt()
    val tvTitle = tb.tvTitle
    tvTitle.layoutParams.let { (it as LinearLayout.LayoutParams).bottomMargin = i }
    tb.rv.itemAnimator = DefaultItemAnimator()
    // Orientation 1 is LinearLayoutManager.VERTICAL; the last argument keeps items in
    // top-to-bottom order.
    tb.rv.layoutManager = LinearLayoutManager(context, 1, false)
    val items = ArrayList<MenuBean?>()
    for (str in names) {
        // Every row gets the same checkbox icon; the passed names only set the labels.
        items.add(MenuBean(0, R.drawable.checkbox, str))
    }
    // 0 is passed as the preselected position, so the first name starts selected.
    val adapter = MenuAdapter(context, 0, items)
    // Shared holder for the chosen row; the select listener writes to it and the save and share
    // buttons read it, so all three must get this same instance.
    val ref = I11L_2()
    adapter.selectListener = IndexSelectListener(ref)
    tb.rv.adapter = adapter
    tb.rv.setBackgroundResource(R.drawable.bg_menu)

    // Cancel is bound twice; this listener replaces the dismiss-only one set earlier, so only this
    // one fires.
    tb.btnCancel.setOnClickListener(MenuClickListener(callback, 6, bottomSheetDialog))
    tb.btnSave.setOnClickListener(SaveClickListener(callback, ref, bottomSheetDialog, 0))
    tb.btnShare.setOnClickListener(ClickActionListener(callback, ref, bottomSheetDialog, 2))
    bottomSheetDialog.show()
}

fun showListDialog(context: Activity, title: String?, selected:Int, items: ArrayList<MenuBean>, callback: Callback2<Int?>) {
    val bottomSheetDialog = BottomSheetDialog(context)
    val binding = DialogTreeBinding.inflateMenus(context.layoutInflater)
    bottomSheetDialog.setContentView(binding.linearRoot)

    val btnTree = binding.btnTree as RecyclerView
    val btnTitle = binding.root as TextView
    btnTitle.text = title

    val clickListener = DismissClickListener(bottomSheetDialog, 0)
    binding.btnFile.setOnClickListener(clickListener)

    val i = (15 * context.resources.displayMetrics.density).toInt()
    val params = btnTitle.layoutParams as LinearLayout.LayoutParams
    params.bottomMargin = i

    btnTree.itemAnimator = DefaultItemAnimator()
    btnTree.layoutManager = LinearLayoutManager(context, 1, false)
    val adapter = MenuAdapter(context, selected, items)
    adapter.selectListener = object : Callback2<Int?> {
        override fun onSelected(selected: Int?) {
            // The adapter reports a non-null position here, so the cast to Number only fails if it
            // sends null, which would throw before the callback runs.
            val position = (selected as Number).toInt()
            callback.onSelected(position)
            // The caller is told about the choice before the sheet closes.
            bottomSheetDialog.dismiss()
        }
    }
    btnTree.adapter = adapter
    btnTree.setBackgroundResource(R.drawable.bg_menu)
    bottomSheetDialog.show()
}
