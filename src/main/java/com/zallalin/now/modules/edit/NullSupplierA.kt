/*
 * Supplier of an optional outline node list that always returns null.
 */
package com.zallalin.now.modules.edit

import com.zallalin.now.bean.OutLineNode

object NullNodeListSupplier : () -> ArrayList<OutLineNode>? {
    override fun invoke(): ArrayList<OutLineNode>? = null
}
