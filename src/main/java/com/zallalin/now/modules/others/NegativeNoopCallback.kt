package com.zallalin.now.modules.others

/**
 * A dialog callback that does nothing.
 * @see   PositiveNoopCallback
 */
internal data object NegativeNoopCallback: () -> Any? {
    /**
     * Returns null so it fits a slot of type () -> Any?.
     */
    override fun invoke(): Any? = null
}
