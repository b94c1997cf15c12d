/*
 * Runs once a cloud file listing is ready: it hides the hosting activity's loading indicator, then
 * opens a restore dialog listing the given files. The dialog's choice is handed to a RestoreTask
 * built from the remaining fields, so every field except files and requestCode only reaches that
 * task.
 */
package app.cloud.backup;

import app.ui.dialog.RestoreDialog;

import android.app.Activity;

import callback.ResultCallback;

import app.base.BaseActivity;

import java.util.List;

import androidx.room.RoomDatabase;

import androidx.documentfile.provider.DocumentFile;

public final class CloudFileFetchRunnable implements Runnable {
    public final Activity context;
    public final int requestCode;
    public final List files;
    public final List cloudFiles;
    public final CloudFileStore manager;
    public final RoomDatabase request;
    public final String dbPath;
    public final ResultCallback listener;
    public final DocumentFile backupFile;

    @Override
    public final void run() {
        ((BaseActivity) this.context).dismissLoading();
        RestoreTask restoreTask = new RestoreTask(this.context, this.cloudFiles, this.manager, this.request, this.dbPath, this.listener, this.backupFile);
        // The RestoreTask is passed as the dialog's callback.Callback2, so it has to implement
        // that interface or the cast throws.
        new RestoreDialog(this.context, this.requestCode, this.files, (callback.Callback2) restoreTask).populateList();
    }

    public CloudFileFetchRunnable(Activity context, int requestCode, List files, List cloudFiles, CloudFileStore manager, RoomDatabase request, String dbPath, ResultCallback listener, DocumentFile backupFile) {
        this.context = context;
        this.requestCode = requestCode;
        this.files = files;
        this.cloudFiles = cloudFiles;
        this.manager = manager;
        this.request = request;
        this.dbPath = dbPath;
        this.listener = listener;
        this.backupFile = backupFile;
    }
}
