/*
 * Links a finished cloud listing to the restore UI. The task is built off the UI thread with
 * everything the restore needs and is then run on the UI thread. It picks the provider's restore
 * callback, casting the shared CloudService to that provider's manager type, and passes it with
 * the display names to RestoreDialog. The names are what the dialog shows. The cloud file list,
 * database, path, listener and local file go to the callback unchanged.
 */
package app.tasks;

import android.app.Activity;

import androidx.documentfile.provider.DocumentFile;
import androidx.room.RoomDatabase;

import java.util.List;

import GalbeFen.CloudService;
import ElvaNor.RestoreFileHandler;
import app.base.BaseActivity;
import app.callback.CloudRestoreListener;
import app.cloud.s3.CloudSyncManager;
import app.cloud.s3.S3RestoreListener;
import app.ui.dialog.RestoreDialog;
import callback.Callback2;
import callback.ResultCallback;

/**
 * Runs on the UI thread once a cloud backup folder has been listed: closes the loading dialog and
 * shows the restore list (cloud backups first, then the local ones). The picked entry goes to the
 * provider's restore handler: 0 Aliyun Drive, 1 S3, 2 WebDAV (Baidu has CloudFileFetchRunnable).
 */
public final class HtmlSyncTask implements Runnable {
    public final Activity activity;
    public final int requestCode;
    public final List<String> names;
    public final List cloudFiles;
    public final CloudService manager;
    public final RoomDatabase database;
    public final String dbPath;
    public final ResultCallback listener;
    public final DocumentFile backupFile;
    public final int provider;

    public HtmlSyncTask(Activity activity, int requestCode, List names, List cloudFiles, CloudService manager, RoomDatabase database, String dbPath, ResultCallback listener, DocumentFile backupFile, int provider) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.names = names;
        this.cloudFiles = cloudFiles;
        this.manager = manager;
        this.database = database;
        this.dbPath = dbPath;
        this.listener = listener;
        this.backupFile = backupFile;
        this.provider = provider;
    }

    @Override
    public final void run() {
        ((BaseActivity) this.activity).dismissLoading();
        Callback2 handler;
        // The provider code must match the manager's real class, or the cast throws
        // ClassCastException. Every code other than 0 and 1 goes to the WebDAV handler.
        switch (this.provider) {
            case 0:
                handler = new RestoreFileHandler(activity, cloudFiles, (ElvaNor.CloudBackupManager) manager, database, dbPath, listener, backupFile);
                break;
            case 1:
                handler = new S3RestoreListener(activity, cloudFiles, (CloudSyncManager) manager, database, dbPath, listener, backupFile);
                break;
            default:
                handler = new CloudRestoreListener(activity, cloudFiles, (app.callback.CloudBackupManager) manager, database, dbPath, listener, backupFile);
                break;
        }
        // The dialog is built and filled only after the loading dialog has been closed.
        // requestCode is passed through unchanged.
        new RestoreDialog(this.activity, this.requestCode, this.names, handler).populateList();
    }
}
