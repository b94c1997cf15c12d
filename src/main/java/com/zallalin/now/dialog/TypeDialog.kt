/*
 * Wraps the folder sheet in a DialogFragment so the fragment manager shows and dismisses it. The
 * secondary constructor stores the lists, mode and callback; onCreateDialog then converts the
 * folders, builds the sheet and returns its dialog. Without a callback, as after the system
 * recreates the fragment through the empty constructor, it dismisses itself.
 */
package com.zallalin.now.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.folder.TypeSelectDialog
import callback.Callback2
import com.zallalin.now.adapter.ValueItemCallback
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.TipBean
import com.zallalin.now.bean.TypeBean

/**
 * The V2 editor's folder picker: the app's folder sheet (TypeSelectDialog, folders grouped under
 * their books, mode as there) opened from a fragment manager; the picked folder goes to the
 * callback as the TipBean it was given.
 */
class TypeDialog() : DialogFragment() {
    private var types: List<TipBean> = emptyList()
    private var books: List<BookBean> = emptyList()
    private var mode = 0
    private var callback: ValueItemCallback? = null

    constructor(types: List<TipBean>, books: List<BookBean>, mode: Int, callback: ValueItemCallback) : this() {
        this.types = types
        this.books = books
        this.mode = mode
        this.callback = callback
    }

    /**
     * Uses the class's simple name as the fragment tag.
     */
    fun show(manager: FragmentManager) {
        show(manager, javaClass.simpleName)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val target = callback
        if (target == null) {
            // Rebuilt by the system after the screen was recreated: the caller's lists and
            // callback are gone, so the picker closes.
            dismissAllowingStateLoss()
            return super.onCreateDialog(savedInstanceState)
        }
        // Copies each TipBean's fields into a TypeBean for the sheet, keeping list order.
        val typeBeans = ArrayList(types.map { TypeBean(it.typeId, it.bookId, it.order, it.typeName, it.colorId, it.sum) })
        // A pick is mapped back by typeId to the first TipBean with that id; a typeId with no
        // match calls nothing.
        val picker = TypeSelectDialog(requireActivity(), typeBeans, ArrayList(books), mode, Callback2<TypeBean> { picked ->
            types.firstOrNull { it.typeId == picked.typeId }?.let { target.onCallback(it) }
        })
        // setup builds the sheet's lists (and shows it); the fragment then owns the sheet.
        picker.setup()
        return picker.dialog
    }
}
