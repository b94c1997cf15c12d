/*
 * Reports the result of a FingerCheckView check to MainActivity. Cancelling finishes the activity.
 * A failed check that carries a message shows that message as a toast. Every result is recorded in
 * MainActivity.drawerUnlocked, and only a success also unlocks the drawer layout.
 */
package app.main.handlers;

import android.text.TextUtils;

import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.widget.FingerCheckView;

import util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FingerCheckListener implements FingerCheckView.CheckListener {
    public final MainActivity activity;

    public FingerCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // com.zallalin.now.widget.FingerCheckView.CheckListener
    public final void cancel() {
        this.activity.finish();
    }

    @Override // com.zallalin.now.widget.FingerCheckView.CheckListener
    public final void onResult(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "message");
        MainActivity mainActivity = this.activity;
        // Toasts only on failure and only when the message is non-empty; a success is silent.
        if (!z && !TextUtils.isEmpty(str)) {
            ToastUtils.showToast(mainActivity, str);
        }
        boolean debug = MainActivity.debugMode;
        // Written on every result, so a later failure sets the flag back to false; the drawer's
        // lock mode itself only changes on success.
        MainActivity.drawerUnlocked = z;
        if (z) {
            // Lock mode 0 is DrawerLayout.LOCK_MODE_UNLOCKED, which lets the user open the
            // navigation drawer.
            mainActivity.getBinding().drawerLayout.setDrawerLockMode(0);
        }
    }
}
