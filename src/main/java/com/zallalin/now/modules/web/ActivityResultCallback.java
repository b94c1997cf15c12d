package com.zallalin.now.modules.web;

import app.ideas.SaveResultRunnable;

import callback.Callback2;

/**
 * 活动结果回调处理,用于处理保存文件后的结果
 * @param owner AutoDownWebActivity 自动下载网页容器
 */
public final class ActivityResultCallback implements Callback2 {
    public final AutoDownWebActivity owner;

    // 处理保存文件后的结果,在 AutoDownWebActivity 的 UI 线程上处理 bool 值
    @Override
    public final void onResult(Object value) {
        // The value must be a Boolean; anything else makes this cast throw.
        boolean success = (Boolean) value;
        AutoDownWebActivity activity = this.owner;
        // The callback may arrive off the main thread, so the result handling is posted to the UI
        // thread.
        activity.runOnUiThread(new SaveResultRunnable(activity, success, 0));
    }

    // 构造方法,传入 AutoDownWebActivity 容器,用于访问其 UI 资源
    public ActivityResultCallback(AutoDownWebActivity owner) {
        this.owner = owner;
    }
}
