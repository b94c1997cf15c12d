package app.flow

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.internal.SafeCollector

/**
 * Abstract base class for implementing custom flows with context preservation.
 * 实现带有上下文保留的自定义流的抽象基类。
 *
 * 此类提供了 [Flow] 接口的基本实现，并使用 [SafeCollector] 来确保在多个协程之间
 * 不会发生上下文泄漏。
 *
 * @param T 流中元素的类型。
 */
public abstract class AbstractFlow<T> : Flow<T> {

    /**
     * 收集流中的元素。
     *
     * 在收集期间，它使用 [SafeCollector] 来封装原始的 [FlowCollector]，
     * 以确保协程上下文的正确传递和管理，防止潜在的上下文泄漏。
     *
     * @param collector 用于接收流中元素的 [FlowCollector]。
     */
    final override suspend fun collect(collector: FlowCollector<T>) {
        // Captures the collecting coroutine's context so the wrapper can check emissions against
        // the context that collection started in.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            // 唯一的子类是 FlowBuilder，直接以 safeCollector 为接收者执行其 block
            ((this as FlowBuilder<T>).block as suspend FlowCollector<T>.() -> Unit).invoke(safeCollector)
        } finally {
            // Runs in finally so the intercepted continuation is released even when the block
            // throws or collection is cancelled.
            safeCollector.releaseIntercepted()
        }
    }

}
