/*
 * Same reset for a FactoryLazyDelegate: on owner destruction it unregisters itself and sets the
 * host value to null.
 */
package com.zallalin.now.modules.edit

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ValueResetObserver9(
    private val owner: LifecycleOwner,
    private val host: FactoryLazyDelegate<*>
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        this.owner.lifecycle.removeObserver(this)
        host.value = null
    }
}
