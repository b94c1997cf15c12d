/*
 * Singleton that builds a new, empty ArrayList each time it is invoked.
 */
package com.zallalin.now.modules.edit

object ArrayListSupplier : () -> Any {
    override fun invoke(): Any = ArrayList<Any>()
}
