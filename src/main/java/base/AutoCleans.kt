package base

import androidx.lifecycle.LifecycleOwner
import com.zallalin.now.modules.lock.AutoCleaned

/** `val x by autoCleans { ... }`: a value built on first read and dropped when the owner is destroyed. */
fun <T : Any> LifecycleOwner.autoCleans(initializer: () -> T): AutoCleaned<T> = AutoCleaned(this, initializer)
