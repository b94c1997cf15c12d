package app.config;

import app.registry.ShowCompletionRunnable;

/**
 * 事件接收端工厂。
 * 根据配置生成[EventSink]实例。
 */
public interface SinkFactory {

    /**
     * 创建事件接收端。
     *
     * @param builder 由扩展列表构造的注册信息
     * @return 创建的[EventSink]实例
     */
    EventSink createSink(ShowCompletionRunnable builder);
}
