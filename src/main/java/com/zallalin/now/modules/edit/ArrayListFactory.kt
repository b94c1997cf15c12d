/*
 * Function object returning a fresh empty ArrayList on each call.
 */
package com.zallalin.now.modules.edit

object ArrayListFactory : () -> Any {
    override fun invoke(): Any = ArrayList<Any>()
}
