/*
 * Property delegate that calls the provider on the first read and caches the result in
 * cachedValue. The BookDaoObserver added in init empties the cache when the owner is destroyed.
 */
package com.zallalin.now.modules.main.settings

import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

class BookDaoDelegate<T : Any>(
    owner: LifecycleOwner,
    private val provider: () -> T
) {

    // 委托持有的值
    var cachedValue: T? = null

    init {
        //绑定Lifecycle对象
        owner.lifecycle.addObserver(BookDaoObserver(owner, this))
    }

    fun finalize() {
    }

    operator fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): T {
        return cachedValue ?: provider.invoke().also {
                cachedValue = it
            }
    }
}
