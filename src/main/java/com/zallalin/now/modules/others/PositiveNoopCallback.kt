package com.zallalin.now.modules.others

/**
 * A dialog callback that does nothing.
 * @see   NegativeNoopCallback
 */
internal data object PositiveNoopCallback: () -> Any? {
    /**
     * Returns null so it fits a slot of type () -> Any?.
     */
    override fun invoke(): Any? = null
}
