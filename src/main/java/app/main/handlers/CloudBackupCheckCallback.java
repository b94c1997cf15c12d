/*
 * Runs when a result arrives: it refreshes the activity state and then may start one cloud
 * download. The download needs user keys containing separator A, a pending check flag, the
 * hint_cloud setting turned on, and at least one of four MMKV backup flags. The static pending
 * flag is cleared before any download, so later results skip the work.
 */
package app.main.handlers;

import application.BaseApplication;
import callback.Callback2;
import GalbeFen.CloudServiceHolder;
import hashing.AppSettings;
import hashing.StringConstants;
import app.util.crypto.HttpMethods;
import app.sync.CloudSyncResultCallback;
import app.sync.SyncUtilsKt;
import kotlin.text.StringsKt;

import com.zallalin.now.modules.main.MainActivity;
import com.tencent.mmkv.MMKV;

/**
 * Checks cloud backup settings and starts the cloud service when a backup target is enabled.
 */
public final class CloudBackupCheckCallback implements Callback2 {
    public final MainActivity activity;

    public CloudBackupCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object value) {
        Object result = value;
        activity.refreshState();
        boolean isVip = StringsKt.contains(
                BaseApplication.userKeys,
                StringConstants.Companion.getSeparatorA(),
                false);
        // Either gate returns without clearing the pending flag, so a later result can try again.
        if (!isVip || !MainActivity.cloudCheckPending) {
            return;
        }

        // Creates the shared AppSettings lazily if none exists yet.
        AppSettings instance = AppSettings.instance;
        if (instance == null) {
            instance = new AppSettings();
            AppSettings.instance = instance;
        }
        boolean autoBackup = HttpMethods.getBoolean(instance, "hint_cloud", false);
        if (!autoBackup) {
            return;
        }

        // The flag is cleared before the backup flags are read, so the check runs at most once per
        // pending flag even if no backup target is enabled.
        MainActivity.cloudCheckPending = false;

        // prepareSync runs before the download is started.
        SyncUtilsKt.prepareSync(activity);

        if (MMKV.defaultMMKV().getBoolean("cloud_backup", false)
                || MMKV.defaultMMKV().getBoolean("aliyunpan_backup", false)
                || MMKV.defaultMMKV().getBoolean("baidupan_backup", false)
                || MMKV.defaultMMKV().getBoolean("s3_backup", false)) {
            CloudServiceHolder.download(activity, new CloudSyncResultCallback(activity));
        }
    }
}
