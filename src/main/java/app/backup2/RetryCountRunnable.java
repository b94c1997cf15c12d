/*
 * Each run counts one result in an IntRef that several runnables can share, toasts the message
 * when it is non-empty, and checks whether the count has hit its limit. On reaching the limit with
 * shouldFinish set, it clears a window flag, hides the loading indicator and calls onFinished on
 * the BackupHelper.
 */
package app.backup2;

import android.text.TextUtils;

import util.ToastUtils;

import app.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class RetryCountRunnable implements Runnable {
    public final BaseActivity activity;
    public final Ref.IntRef count;
    public final BackupHelper owner;
    public final boolean shouldFinish;
    public final String result;
    public final boolean useLongLimit;

    public RetryCountRunnable(Ref.IntRef intRef, String result, BaseActivity baseActivity, boolean useLongLimit, boolean shouldFinish, BackupHelper backupHelper) {
        this.count = intRef;
        this.result = result;
        this.activity = baseActivity;
        this.useLongLimit = useLongLimit;
        this.shouldFinish = shouldFinish;
        this.owner = backupHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Ref.IntRef intRef = this.count;
        String message = this.result;
        BaseActivity baseActivity = this.activity;
        boolean longLimit = this.useLongLimit;
        boolean finish = this.shouldFinish;
        BackupHelper backupHelper = this.owner;
        Intrinsics.checkNotNullParameter(intRef, "$count");
        Intrinsics.checkNotNullParameter(message, "$result");
        Intrinsics.checkNotNullParameter(baseActivity, "$activity");
        Intrinsics.checkNotNullParameter(backupHelper, "this$0");
        // The counter rises even for an empty message, so silent results still count toward the
        // limit.
        intRef.element++;
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(baseActivity, message);
        }
        // Finish after 3 results, or 6 when the longer limit applies
        if (((!longLimit && intRef.element == 3) || (longLimit && intRef.element == 6)) && finish) {
            // Because the test uses ==, this block runs at most once per counter: with the short
            // limit the third run reaches it, and a fourth run, at count 4, skips it.
            baseActivity.getWindow().clearFlags(128);
            baseActivity.dismissLoading();
            backupHelper.onFinished();
        }
    }
}
