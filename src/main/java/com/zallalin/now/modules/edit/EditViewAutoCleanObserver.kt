/*
 * Clears an ArrayListCacheDelegate's cachedValue when its LifecycleOwner is destroyed, first
 * unregistering itself so the owner's lifecycle no longer holds this observer.
 */
package com.zallalin.now.modules.edit

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Detaches from the owner and drops the delegate's cached list when the owner is destroyed. */
internal class EditViewAutoCleanObserver(
    private val owner: LifecycleOwner,
    private val host: ArrayListCacheDelegate
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        this.owner.lifecycle.removeObserver(this)
        host.cachedValue = null
    }
}
