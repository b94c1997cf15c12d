package app.config;

import app.node.ShowCompletionRunnable;

/**
 * 事件接收端。
 * 默认实现：[app.engine.DefaultEventSink]。
 */
public interface EventSink {

    /**
     * 分发事件。
     *
     * @param event 事件内容
     * @param registerProviders 与事件一同传入的节点
     */
    void emit(String event, ShowCompletionRunnable registerProviders);
}
