/*
 * A no-argument callback that runs the tab fragment's cloud backup check, then stores true under
 * cloud_sync_ok in the app settings and returns Unit.
 */
package app.notes.home;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import hashing.AppSettings;

import com.zallalin.now.modules.main.home.tab.TabListFragment;

public final class CloudSyncAction extends Lambda implements Function0 {

    public final TabListFragment fragment;

    public CloudSyncAction(TabListFragment tabListFragment) {
        super(0);
        this.fragment = tabListFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.checkCloudBackup();
        // Creates the shared settings instance on first use, so it exists before the flag is
        // written.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        AppSettings.putBoolean("cloud_sync_ok", true);
        return Unit.INSTANCE;
    }
}
