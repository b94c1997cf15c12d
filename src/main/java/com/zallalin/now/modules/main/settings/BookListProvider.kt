/*
 * Returns a new empty list of books on each call, which loadData then fills in place.
 */
package com.zallalin.now.modules.main.settings

import com.zallalin.now.bean.BookBean
import java.util.ArrayList

object BookListProvider : () -> ArrayList<BookBean> {

    override fun invoke(): ArrayList<BookBean> {
        return java.util.ArrayList<BookBean>()
    }
}
