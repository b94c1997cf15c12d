/*
 * Listener for LockPatternLayout checks that stores each result in MainActivity's static
 * drawerLocked flag.
 */
package app.main.handlers;

import app.tree.LockPatternLayout;

import com.zallalin.now.modules.main.MainActivity;

/**
 * Mirrors the received flag onto {@link MainActivity}'s static state and
 * unlocks the drawer layout when the flag is set.
 */
public final class DrawerLockListener implements LockPatternLayout.LockCheckListener {
    public final MainActivity activity;

    public DrawerLockListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLockChecked(boolean enabled) {
        boolean ignored = MainActivity.lastDrawerLocked;
        MainActivity.drawerLocked = enabled;
        // Only true changes the drawer; false updates the flag and leaves the current lock mode in
        // place.
        if (enabled) {
            // 0 is DrawerLayout.LOCK_MODE_UNLOCKED
            activity.getBinding().drawerLayout.setDrawerLockMode(0);
        }
    }
}
