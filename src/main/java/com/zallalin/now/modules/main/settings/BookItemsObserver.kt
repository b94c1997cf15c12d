/*
 * When the owner is destroyed, unregisters itself and clears the BookItemsDelegate's cache, so any
 * later read calls the provider again.
 */
package com.zallalin.now.modules.main.settings

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BookItemsObserver(private val owner: LifecycleOwner, private val delegate: BookItemsDelegate<*>) :
    DefaultLifecycleObserver {
            override fun onDestroy(source: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                delegate.cachedValue = null
            }
}
