/*
 * Contract for a pull-to-refresh header or footer. It exposes its view and transform style, and
 * receives size setup, drag progress, release, animation start and finish callbacks. It also
 * receives state changes inherited from OnStateChangedListener.
 */
package app.refresh.api;

import android.view.View;

import app.strategy.BufferMode;

import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

/**
 * On release, animation start and finish, implementers get a RefreshKernel that gives access to
 * the hosting layout and its current RefreshState.
 */
public interface RefreshComponent extends OnStateChangedListener {

    /**
     * 获取真实视图
     */
    View getView();

    /**
     * 获取变换方式
     */
    BufferMode getSpinnerStyle();

    /**
     * 尺寸定义初始化完成
     */
    void onInitialized(RefreshContext context, int height, int maxDragHeight);

    /**
     * 手指拖动下拉
     *
     * @param percent    上拉或者下拉的百分比
     * @param isDragging 是否处于拖动状态
     */
    void onMoving(float percent, int offset, int height, int maxDragHeight, boolean isDragging);

    /**
     * 手指松开
     */
    void onReleased(RefreshKernel kernel, int height, int maxDragHeight);

    /**
     * 刷新开始
     */
    void onStartAnimator(RefreshKernel kernel, int height, int maxDragHeight);

    /**
     * 刷新结束
     */
    int onFinish(RefreshKernel kernel, boolean success);

    /**
     * 水平拖动
     */
    void onHorizontalDrag(int offset, float percent, int maxOffset);

    /**
     * 设置主题颜色
     */
    void setPrimaryColors(int... colors);

    /**
     * 是否支持水平拖动
     */
    boolean isSupportHorizontalDrag();
}
