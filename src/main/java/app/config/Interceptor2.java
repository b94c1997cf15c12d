package app.config;

import app.node.ShowCompletionRunnable;

/**
 * 拦截接口：接收一个节点并返回处理后的节点。
 */
public interface Interceptor2 {

    /**
     * 拦截节点，返回处理结果。
     */
    ShowCompletionRunnable intercept(ShowCompletionRunnable input);
}
