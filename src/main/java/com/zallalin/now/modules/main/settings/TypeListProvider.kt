/*
 * Returns a new empty list of types on each call, which loadData then fills in place.
 */
package com.zallalin.now.modules.main.settings

import com.zallalin.now.bean.TypeBean
import java.util.ArrayList

object TypeListProvider : () -> ArrayList<TypeBean> {

        override fun invoke(): ArrayList<TypeBean> {
         return java.util.ArrayList()
        }
}
