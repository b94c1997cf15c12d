/*
 * Shows a toast with the not_add_tip string over the held fragment whenever a result arrives. The
 * positions array is only null-checked and never read, so a null array throws before any toast
 * appears.
 */
package app.folder;

import androidx.fragment.app.Fragment;

import com.zallalin.now.R;

import callback.Callback2;

import kotlin.jvm.internal.Intrinsics;

import util.ToastUtils;

// 显示无法添加提示的回调
public final class NotAddTipConsumer implements Callback2<int[]> {

    /**
     * Supplies both the string resource and the toast host.
     */
    public final TypeTreeFragment fragment;

    // 接受位置数组，显示提示消息
    @Override
    public final void onResult(int[] positions) {
        Intrinsics.checkNotNullParameter(positions, "positions");
        Fragment host = this.fragment;
        String message = host.getString(R.string.not_add_tip);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.not_add_tip)");
        ToastUtils.showFragmentToast(host, message);
    }

    public NotAddTipConsumer(TypeTreeFragment fragment) {
        this.fragment = fragment;
    }
}
