/*
 * Saves the text typed into the book dialog: an empty bookName on the bean means a new book is
 * inserted, otherwise the existing book is renamed and updated.
 */
package com.zallalin.now.modules.main.settings

import android.text.TextUtils
import callback.Callback
import com.zallalin.now.bean.BookBean

class BookSaveCallback(
    private val bookBean: BookBean,
    private val activity: TypeManagerActivity
) : Callback<String> {
    override fun onResult(text: String) {
        if (TextUtils.isEmpty(bookBean.bookName)) {
            // The new id is the largest bookId plus one, starting from 0. Example: ids 1, 3 and 2
            // give 4; an empty list gives 1.
            var id: Int = 0
            for (item in activity.booklist) {
                if (item.bookId >= id) {
                    id = item.bookId
                }
            }
            // The order is the last listed book's order plus one, or 0 when there are no books.
            val book = BookBean(
                id + 1, 0, if (activity.booklist.size > 0) activity.booklist[activity.booklist.size - 1].order + 1 else 0,
                text)
            activity.bookdbDao.insert(book)
        } else {
            bookBean.bookName= text
            activity.bookdbDao.update(bookBean)
        }
        // Reloads from the database and marks the data as changed before the adapter is refreshed.
        activity.loadData(true)
        activity.bookadapter.notifyDataSetChanged()
    }
}
