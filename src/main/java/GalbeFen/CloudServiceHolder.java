/*
 * Chooses the CloudService implementation that handles backups from boolean app settings and
 * forwards upload and download requests to it. A new provider instance is built on every call, and
 * both forwarding methods do nothing when no backup setting is enabled.
 */
package GalbeFen;

import app.base.BaseActivity;
import app.callback.CloudBackupManager;
import app.cloud.backup.CloudFileStore;
import app.cloud.s3.CloudSyncManager;
import callback.ResultCallback;
import hashing.AppSettings;
import kotlin.jvm.internal.Intrinsics;

public final class CloudServiceHolder {
    // Returns the provider of the first enabled backup setting, or null when none is enabled.
    public static CloudService getProvider() {
        CloudService cloudService;
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // Settings are read in a fixed order (cloud_backup, aliyunpan_backup, baidupan_backup,
        // s3_backup), so when two are enabled the earlier one wins; AppSettings.instance is
        // created lazily before each read.
        if (AppSettings.instance.getBoolean("cloud_backup", false)) {
            return new CloudBackupManager();
        }
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        if (AppSettings.instance.getBoolean("aliyunpan_backup", false)) {
            return new ElvaNor.CloudBackupManager();
        }
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        if (AppSettings.instance.getBoolean("baidupan_backup", false)) {
            return new CloudFileStore();
        }
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        if (AppSettings.instance.getBoolean("s3_backup", false)) {
            cloudService = new CloudSyncManager();
        } else {
            cloudService = null;
        }
        return cloudService;
    }

    public static void uploadFile(ResultCallback resultCallback, String fileName, String filePath) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        CloudService provider = getProvider();
        if (provider != null) {
            // Uploads to the remote root "/" with 0 as the leading int argument; the callback is
            // passed on without a null check.
            provider.uploadFile(0, resultCallback, "/", fileName, filePath);
        }
    }

    public static void download(BaseActivity baseActivity, ResultCallback resultCallback) {
        CloudService provider = getProvider();
        if (provider != null) {
            // Only the app JSON is fetched through this path, not the database.
            provider.downloadAppJson(baseActivity, resultCallback);
        }
    }
}
