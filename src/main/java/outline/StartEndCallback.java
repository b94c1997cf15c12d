/*
 * Listener notified when an operation starts and when it ends.
 */
package outline;

public interface StartEndCallback {
    // 定义接口回调方法
    void onStart();
    void onEnd();
}
