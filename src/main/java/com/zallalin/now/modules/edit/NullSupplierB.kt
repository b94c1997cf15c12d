/*
 * Supplier of an optional note that always returns null.
 */
package com.zallalin.now.modules.edit

import com.zallalin.now.bean.KNoteBean

object NullNoteSupplier : () -> KNoteBean? {
    override fun invoke(): KNoteBean? = null
}
