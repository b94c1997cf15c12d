/*
 * Observer that clears a LifecycleLazyProperty's cache when its lifecycle owner is destroyed.
 */
package com.zallalin.now.modules.edit

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

// 负责在 onDestroy 时移除自身并清空缓存
class LazyResetObserver<R, T>(
    private val owner: LifecycleOwner, private val host: LifecycleLazyProperty<R, T>
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters from the constructor's owner, so the callback runs once.
        this.owner.lifecycle.removeObserver(this)
        host.cachedValue = null
    }
}
