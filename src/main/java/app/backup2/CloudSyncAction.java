/*
 * Asks the home fragment to check its cloud backup, then records in app settings that cloud sync
 * succeeded, and returns Unit as a zero-argument callback.
 */
package app.backup2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import hashing.AppSettings;

import com.zallalin.now.modules.main.home.HomeFragment;

import kotlin.Unit;

public final class CloudSyncAction extends Lambda implements Function0 {
    public final HomeFragment home;

    public CloudSyncAction(HomeFragment home) {
        super(0);
        this.home = home;
    }

    @Override
    public final Object invoke() {
        home.checkCloudBackup();
        // The settings singleton is created here if it does not exist yet, so the flag write below
        // always has an instance.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull((Object) AppSettings.instance);
        AppSettings.putBoolean("cloud_sync_ok", true);
        return Unit.INSTANCE;
    }
}
