/*
 * Finds the folder that backups go to and the path of the app's Room database file, and starts the
 * image and document backup tasks. prepare() fills backupDir and dbPath only while they are null,
 * so values already set by the caller or by an earlier call are kept. The static starters build
 * each task with a null continuation and call invokeSuspend directly, instead of launching it in a
 * coroutine scope.
 */
package app.backup;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomDatabase;

import app.common.AppInfo;

import callback.ResultCallback;

import kotlin.Lazy;

import androidx.documentfile.provider.DocumentFile;


public final class BackupHelper {

    public String  treeUri                     ;// 安卓11  以上没法自动获取路径 缓存内容
    public Activity activity                   ;
    public DocumentFile backupDir                ;
    public RoomDatabase dbHolder            ;
    public ResultCallback callback             ;
    public boolean cloudEnabled                ;
    public String dbPath                       ;
    public String backupName                   ;
    public int backupMode                      ;

    /**
     * Returns false only when activity is null. Otherwise it returns true, even when the app
     * folder could not be found and backupDir stays null, so callers still need to check
     * backupDir.
     */
    public final boolean prepare() {
        if (activity == null) return false;
        DocumentFile temp;
        if (backupDir == null) {
            // The granted tree URI is used only above API 29 and only when it is non-empty;
            // otherwise the Documents directory on external storage is the root.
            if ((Build.VERSION.SDK_INT > 29 && (!TextUtils.isEmpty(treeUri)))) {
                Intrinsics.checkNotNull(activity);
                temp = DocumentFile.fromTreeUri(activity, Uri.parse(treeUri));
            } else {
                temp = DocumentFile.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Documents/"));
            }
            Lazy appInfo = AppInfo.lazyInstance;
            // Creates the app folder when it is missing and then looks it up again, so the lookup
            // below finds either the existing folder or the new one; the backup subfolder is
            // handled the same way.
            if (temp.findFile(AppInfo.Helper.getAppFolderName()) == null) {
                temp.createDirectory(AppInfo.Helper.getAppFolderName());
            }
            DocumentFile appFolder = temp.findFile(AppInfo.Helper.getAppFolderName());
            if (appFolder != null) {
                if (appFolder.findFile("backup") == null) {
                    appFolder.createDirectory("backup");
                }
                backupDir = appFolder.findFile("backup");
            }
        }
        // The database file path comes from the open helper's database name and is computed only
        // once.
        if (dbPath == null) {
            Intrinsics.checkNotNull(activity);
            RoomDatabase databaseHolder = dbHolder;
            dbPath = activity.getDatabasePath(databaseHolder != null ? databaseHolder.getOpenHelper().getDatabaseName() : null)
                    .getAbsolutePath();
        }
        return true;
    }

    /** The backup steps' bodies are Java coroutine classes Kotlin cannot name; BackupCoroutine runs them here. */
    public static void dbBackupCoroutine(Activity activity, ResultCallback callback, String name, String dbPath, boolean cloud) {
        new DbBackupCoroutine(activity, callback, name, dbPath, null, cloud).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public static void imgBackupTask(Activity activity, ResultCallback callback, String name, boolean cloud) {
        // The image task's body has no suspension point, so this call runs it on the calling
        // thread and returns after its uploads are started; outcomes arrive later through
        // callback.
        new ImgBackupTask(activity, callback, name, null, cloud).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * Runs the document task the same way as the image task, with the same kinds of results.
     */
    public static void documentsBackupTask(Activity activity, ResultCallback callback, String name, boolean cloud) {
        new DocumentsBackupTask(activity, callback, name, null, cloud).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
