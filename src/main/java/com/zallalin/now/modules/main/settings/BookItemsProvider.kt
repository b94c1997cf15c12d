/*
 * Returns a new empty list on each call, so the bookItems property starts empty until loadData
 * fills it.
 */
package com.zallalin.now.modules.main.settings

import com.zallalin.now.bean.TypeItem
import java.util.ArrayList

object BookItemsProvider : () -> ArrayList<TypeItem> {
    override fun invoke(): ArrayList<TypeItem> {
        return java.util.ArrayList()
        }
}
