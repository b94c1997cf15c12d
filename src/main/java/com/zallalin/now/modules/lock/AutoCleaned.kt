/*
 * Lazy property delegate whose cached value is discarded when the owner's lifecycle reaches
 * onDestroy, so a later read calls the initializer again.
 */
package com.zallalin.now.modules.lock

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

class AutoCleaned<T : Any>(
    owner: LifecycleOwner,
    private val initializer: () -> T
) {
    private var cachedValue: T? = null

    init {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // The observer removes itself, so each delegate clears its value at most once.
                owner.lifecycle.removeObserver(this)
                cachedValue = null
            }
        })
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
        cachedValue ?: initializer().also { cachedValue = it }
}
