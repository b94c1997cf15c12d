/*
 * Lazily creates a list through the given provider on the first read of the delegated property and
 * returns that same list on later reads. Construction also registers an EditViewAutoCleanObserver,
 * built with this delegate, on the owner's lifecycle.
 */
package com.zallalin.now.modules.edit

import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

internal class ArrayListCacheDelegate(
    lifecycleOwner: LifecycleOwner,
    private val initializer: ArrayListProvider
) {
    init {
        lifecycleOwner.lifecycle.addObserver(
            EditViewAutoCleanObserver(
                lifecycleOwner,
                this
            )
        )
    }

    var cachedValue: ArrayList<Any?>? = null

    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(
        thisRef: LifecycleOwner,
        property: KProperty<*>
    ): ArrayList<T?> {
        if (cachedValue == null) {
            cachedValue = initializer.invoke()
        }
        // The cast is unchecked, so element types are never verified and one stored list serves
        // whatever T the caller asks for.
        return cachedValue as ArrayList<T?>
    }

    fun finalize() {
    }
}
