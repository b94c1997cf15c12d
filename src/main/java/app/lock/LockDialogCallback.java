/*
 * Forwards both the start and the end of a StartEndCallback to the lock activity's
 * handleLockDialog, so that method runs once at each edge.
 */
package app.lock;

import com.zallalin.now.modules.lock.LockActivity;

import outline.StartEndCallback;

public final class LockDialogCallback implements StartEndCallback {
    public final LockActivity this$0;

    public LockDialogCallback(LockActivity lockActivity) {
        this.this$0 = lockActivity;
    }

    @Override
    public final void onStart() {
        this.this$0.handleLockDialog();
    }

    @Override
    public final void onEnd() {
        this.this$0.handleLockDialog();
    }
}
