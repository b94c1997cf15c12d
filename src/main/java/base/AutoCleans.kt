package base

import androidx.lifecycle.LifecycleOwner
import com.zallalin.now.modules.lock.AutoCleaned

/**
 * `val x by autoCleans { ... }`: the value is built on first read and dropped when the owner
 * (activity or fragment) is destroyed.
 */
fun <T : Any> LifecycleOwner.autoCleans(init: () -> T): AutoCleaned<T> = AutoCleaned(this, init)
