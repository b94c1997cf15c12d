/*
 * A result callback that builds a RetryCountRunnable from the result string and the activity,
 * counter, flags and backup helper captured at construction, and runs it on the activity's UI
 * thread.
 */
package app.backup2;

import callback.ResultCallback;

import app.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

public final class UiThreadResultPoster implements ResultCallback {
    public final BaseActivity activity;
    /**
     * IntRef is a mutable int box, so the runnable and the code that built this callback share one
     * counter.
     */
    public final IntRef target;
    public final boolean flagFirst;
    public final boolean flagSecond;
    public final BackupHelper holder;

    public UiThreadResultPoster(BaseActivity activity, IntRef target,
                                boolean flagFirst, boolean flagSecond,
                                BackupHelper holder) {
        this.activity = activity;
        this.target = target;
        this.flagFirst = flagFirst;
        this.flagSecond = flagSecond;
        this.holder = holder;
    }

    @Override
    public final void onResult(String s, boolean b) {
        Intrinsics.checkNotNullParameter(s, "result");
        // runOnUiThread lets this callback be called from any thread; if it is already on the UI
        // thread, the runnable runs at once.
        activity.runOnUiThread(new RetryCountRunnable(target, s, activity,
                flagFirst, flagSecond, holder));
    }
}
