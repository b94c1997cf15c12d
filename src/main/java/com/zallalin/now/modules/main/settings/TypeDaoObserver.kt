/*
 * When the owner is destroyed, unregisters itself and clears the TypeDaoDelegate's cache, so a
 * later read calls the provider again.
 */
package com.zallalin.now.modules.main.settings

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class TypeDaoObserver(
    private val owner: LifecycleOwner,
    private val delegate: TypeDaoDelegate<*>
) : DefaultLifecycleObserver {
    override fun onDestroy(source: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        delegate.cachedValue = null
    }
}
