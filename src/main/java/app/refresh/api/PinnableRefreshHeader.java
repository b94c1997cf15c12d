package app.refresh.api;

/**
 * Refresh component that can switch horizontal drag on or off.
 */
public interface PinnableRefreshHeader extends RefreshComponent {
    /**
     * 设置是否启用水平拖动
     * @param enabled 是否启用水平拖动
     */
    boolean setEnableHorizontalDrag(boolean enabled);
}
