/*
 * Every invoke call supplies a new, empty ArrayList<Any?> to the lazy list delegate.
 */
package com.zallalin.now.modules.edit

internal object ArrayListProvider : ()->ArrayList<Any?> {
    override fun invoke() = ArrayList<Any?>()
}
