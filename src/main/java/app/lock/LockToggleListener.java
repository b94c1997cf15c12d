/*
 * Reacts to the outcome of a lock-pattern check. A passed check makes the second bottom layout and
 * the take11 and take20 views visible (0 is View.VISIBLE). A failed check leaves them as they are.
 */
package app.lock;

import app.tree.LockPatternLayout;

import com.zallalin.now.modules.lock.LockActivity;

public final class LockToggleListener implements LockPatternLayout.LockCheckListener {
    public final LockActivity lockActivity;

    public LockToggleListener(LockActivity lockActivity) {
        this.lockActivity = lockActivity;
    }

    @Override
    public final void onLockChecked(boolean passed) {
        if (passed) {
            LockActivity lockActivity = this.lockActivity;
            lockActivity.getBinding().buttomLayout02.setVisibility(0);
            lockActivity.getBinding().take11.setVisibility(0);
            lockActivity.getBinding().take20.setVisibility(0);
        }
    }
}
