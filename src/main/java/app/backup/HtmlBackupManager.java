/*
 * Moves HTML files between local storage and an "html" folder inside an app-named directory of a
 * document tree, one file at a time. initHtmlFolders has to run first to set rootFolder and
 * htmlFolder from the activity and settings. Callers fill backLocalHtmls or restoreLocalHtmls as
 * queues. backupNextHtml and restoreNextHtml each remove the head of a queue, start one
 * asynchronous transfer and, once the queue is empty, report ("", true). Running a queue empties
 * it.
 */
package app.backup;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.common.AppInfo;

import hashing.AppSettings;
import hashing.CloudHelper;

import callback.Callback2;
import callback.ResultCallback;

import kotlin.Lazy;

import app.util.crypto.HttpMethods;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.ArrayList;

public final class HtmlBackupManager {
    /**
     * Upload queue, read and shrunk from the front by backupNextHtml.
     */
    public final ArrayList<File> backLocalHtmls = new ArrayList<>();
    public ResultCallback callback;
    public DocumentFile htmlFolder;
    public Activity activity;
    public DocumentFile rootFolder;
    public boolean ready;
    public int stage;

    public final ArrayList<File> localFiles = new ArrayList<>();
    /**
     * Names to restore, looked up in htmlFolder and consumed from the front by restoreNextHtml.
     */
    public final ArrayList<String> restoreLocalHtmls = new ArrayList<>();

    /**
     * Static, so the manager is passed in explicitly. The activity must already be set, or
     * checkNotNull throws. An empty queue reports ("", true) at once, so backing up nothing counts
     * as success.
     */
    public static final void backupNextHtml(HtmlBackupManager manager, ResultCallback callback) {
        ArrayList<File> pending = manager.backLocalHtmls;
        if (pending.size() > 0) {
            Object first = pending.get(0);
            Intrinsics.checkNotNullExpressionValue(first, "backLocalHtmls.get(0)");
            File html = (File) first;
            // The head is removed before its upload starts, so the next call moves on to the
            // following file instead of repeating this one.
            pending.remove(0);
            Activity activity = manager.activity;
            Intrinsics.checkNotNull(activity);
            String absolutePath = html.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "html.absolutePath");
            String name = html.getName();
            Intrinsics.checkNotNullExpressionValue(name, "html.name");
            // The upload's outcome goes to a BackupRestoreCallback that holds both this manager
            // and the caller's callback.
            CloudHelper.Uploader.upload(activity, absolutePath, "html", name, new BackupRestoreCallback(manager, callback));
        } else {
            callback.onResult("", true);
        }

    }

    /**
     * Restores the queued files one by one in continuation style: each download's completion
     * callback starts the next call, until the empty queue reports success.
     */
    public final void restoreNextHtml(File rootDir, ResultCallback callback) {
        ArrayList<String> files = this.restoreLocalHtmls;
        if (files.size() > 0) {
            Object first = files.get(0);
            Intrinsics.checkNotNullExpressionValue(first, "restoreLocalHtmls.get(0)");
            String relPath = (String) first;
            files.remove(0);
            DocumentFile folder = this.htmlFolder;
            DocumentFile found;
            if (folder != null) {
                // If initHtmlFolders has not set htmlFolder, every name comes out as not found and
                // the whole queue is skipped.
                found = folder.findFile(relPath);
            } else {
                found = null;
            }

            // Files missing from the backup folder are skipped
            if (found != null && found.exists()) {
                // The target is rootDir's absolute path, the separator and the name; for example
                // rootDir /data/x and "a.html" give /data/x/a.html.
                String path = HttpMethods.concat(new StringBuilder().append(rootDir.getAbsolutePath()), File.separator, relPath);
                Activity activity = this.activity;
                Intrinsics.checkNotNull(activity);
                Uri uri = found.getUri();
                Intrinsics.checkNotNullExpressionValue(uri, "it.uri");
                String mimeType = found.getType();
                // The document must report a MIME type, or checkNotNull throws and the restore
                // stops.
                Intrinsics.checkNotNull(mimeType);
                CloudHelper.Uploader.download(activity, uri, mimeType, path, new Callback2() {
                    @Override
                    public final void onResult(Object result) {
                        ((Boolean) result).booleanValue();
                        // The download's boolean is read but not acted on, so a failed file does
                        // not stop the restore and the final report is still success.
                        HtmlBackupManager.this.restoreNextHtml(rootDir, callback);
                    }
                });
            } else {
                // A skipped entry recurses synchronously, so each missing file in a row adds one
                // stack frame.
                this.restoreNextHtml(rootDir, callback);
            }
        } else {
            callback.onResult("", true);
        }

    }

    /**
     * Returns false only when no activity is set. Otherwise it returns true even if a directory
     * could not be created, leaving rootFolder or htmlFolder null.
     */
    public final boolean initHtmlFolders() {
        if (this.activity == null) {
            return false;
        } else {
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }

            Intrinsics.checkNotNull(AppSettings.instance);
            String uriTree = AppSettings.getString("uriTree", "");
            DocumentFile root;
            // Above Android 10 the picked document tree is used, else the public Documents folder
            if (Build.VERSION.SDK_INT > 29 && !TextUtils.isEmpty(uriTree)) {
                Activity activity = this.activity;
                Intrinsics.checkNotNull(activity);
                root = DocumentFile.fromTreeUri(activity, Uri.parse(uriTree));
            } else {
                // The fallback is a plain File path under the external storage directory, wrapped
                // as a DocumentFile.
                File documents = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Documents/");
                root = DocumentFile.fromFile(documents);
            }

            Lazy settingsSource = AppInfo.settingsSource;
            // The app-named folder is looked up first and created only if absent; createDirectory
            // can still return null.
            if ((this.rootFolder = root.findFile(AppInfo.Companion.getAppName())) == null) {
                this.rootFolder = root.createDirectory(AppInfo.Companion.getAppName());
            }

            DocumentFile itRoot = this.rootFolder;
            DocumentFile none = null;
            DocumentFile html;
            if (itRoot != null) {
                html = itRoot.findFile("html");
            } else {
                html = null;
            }

            this.htmlFolder = html;
            if (html == null) {
                DocumentFile currentRoot = this.rootFolder;
                // The html subfolder can only be created when the root folder exists; otherwise
                // htmlFolder stays null.
                this.htmlFolder = currentRoot != null ? currentRoot.createDirectory("html") : none;
            }

            return true;
        }
    }
}
