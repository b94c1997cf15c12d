/*
 * Delegate that builds its value on first read and caches it; LazyResetObserver clears the cache
 * on the owner's onDestroy.
 */
package com.zallalin.now.modules.edit

import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

class LifecycleLazyProperty<R, T>(
    owner: LifecycleOwner,
    private val initializer: () -> T
) {

    var cachedValue: T? = null

    init {
        owner.lifecycle.addObserver(LazyResetObserver(owner, this))
    }

    operator fun getValue(thisRef: R, property: KProperty<*>): T {
        // Null means unbuilt or cleared, so the initializer runs again.
        if (cachedValue == null) {
            cachedValue = initializer()
        }
        return cachedValue!!
    }

    fun finalize() {}
}
