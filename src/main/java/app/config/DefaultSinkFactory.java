/*
 * Supplies the sink used when the builder sets no factory: each call wraps the given registration
 * object in a new DefaultEventSink.
 */
package app.config;

import app.engine.DefaultEventSink;

import app.registry.ShowCompletionRunnable;

/**
 * 默认[EventSink]工厂：创建[DefaultEventSink]实例。
 *
 * 未在构建器中指定[SinkFactory]时使用。
 */
public final class DefaultSinkFactory implements SinkFactory {

    @Override
    public final EventSink createSink(ShowCompletionRunnable builder) {
        return new DefaultEventSink(builder);
    }
}
