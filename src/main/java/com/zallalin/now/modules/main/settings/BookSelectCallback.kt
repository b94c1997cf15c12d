/*
 * Routes the book picked in the select dialog either to a new-book editor or to a new-type editor.
 */
package com.zallalin.now.modules.main.settings

import callback.Callback
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.TypeBean

class BookSelectCallback(private val activity: TypeManagerActivity) : Callback<BookBean> {
    override fun onResult(bean: BookBean) {
        // A negative bookId opens the book editor with an empty name, which BookSaveCallback
        // treats as an insert. Otherwise the new-type dialog opens under the chosen book.
        if (bean.bookId < 0) activity.editBook(BookBean(-1, 0, -1, ""))
        else activity.editType(true, bean, TypeBean(-1, -1, -1, "", "", 0))
    }
}
