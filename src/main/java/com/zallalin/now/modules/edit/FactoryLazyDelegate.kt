/*
 * Lazy delegate for a LifecycleOwner property: getValue builds the value with the factory on first
 * read and keeps it, and init hands this delegate to an observer on the owner's lifecycle.
 */
package com.zallalin.now.modules.edit

import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

class FactoryLazyDelegate<T : Any>(owner: LifecycleOwner, factory: () -> T) {
    private val factory: () -> T
    var value: T? = null

    init {
        this.factory = factory
        owner.lifecycle.addObserver(ValueResetObserver9(owner, this))
    }

    operator fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): T {
        // Any read that finds value null, including after it is set back to null, calls the
        // factory again.
        if (value == null) {
            value = factory()
        }
        return value!!
    }

    fun finalize() {}
}
