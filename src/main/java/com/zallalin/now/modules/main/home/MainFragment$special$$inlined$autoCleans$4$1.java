/*
 * Observer for a NotificationPermissionsDelegate: when I丨L is called it gives itself to I1I on the
 * owner's lifecycle, then sets the delegate's value to null.
 */
package com.zallalin.now.modules.main.home;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class MainFragment$special$$inlined$autoCleans$4$1 implements DefaultLifecycleObserver {

    public final LifecycleOwner owner;
    public final MainFragment.NotificationPermissionsDelegate holder;

    public MainFragment$special$$inlined$autoCleans$4$1(LifecycleOwner lifecycleOwner, MainFragment.NotificationPermissionsDelegate notificationPermissionsDelegate) {
        this.owner = lifecycleOwner;
        this.holder = notificationPermissionsDelegate;
    }

    @Override
    public final void I丨L(LifecycleOwner lifecycleOwner) {
        this.owner.getLifecycle().I1I(this);
        // Executes after I1I, so nulling the value is the final step of this callback.
        this.holder.value = null;
    }
}
