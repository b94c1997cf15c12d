/*
 * Shared function instance that takes no arguments and always yields null.
 */
package com.zallalin.now.modules.edit

object NullLambda9 : () -> Any? {
    override fun invoke() = null
}
