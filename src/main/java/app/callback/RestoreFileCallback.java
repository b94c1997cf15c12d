/*
 * Receives the WebDAV directory listing for a restore and turns the database files in it into
 * display names. Those names, plus extra paths, go to CloudBackupManager.runHtmlTaskOnUi. Cloud
 * names are sorted newest first by DateNameComparator, then the extra paths are appended in their
 * given order. A listing error still proceeds, with only the extra paths and an empty resource
 * list, so the restore flow continues without cloud entries.
 */
package app.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.zallalin.now.R;

import androidx.room.RoomDatabase;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import application.BaseApplication;
import com.thegrizzlylabs.sardineandroid.DavResource;
import androidx.documentfile.provider.DocumentFile;
import callback.ListCallback;
import callback.ResultCallback;
import app.util.crypto.Prefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RestoreFileCallback implements ListCallback<DavResource> {
    public final Activity activity;
    public final DocumentFile cloudFolder;
    public final ResultCallback finishCallback;
    public final String folderPath;
    public final CloudBackupManager service;
    public final RoomDatabase progress;
    public final int restoreType;
    /**
     * Names appended after the sorted cloud names; on error they are the only names passed on.
     */
    public final List<String> extraPaths;

    public RestoreFileCallback(List list, CloudBackupManager cloudService, Activity activity, RoomDatabase tracker, String str, DocumentFile backupFolder, int type, ResultCallback restoreResultCallback) {
        this.extraPaths = list;
        this.service = cloudService;
        this.activity = activity;
        this.progress = tracker;
        this.folderPath = str;
        this.cloudFolder = backupFolder;
        this.restoreType = type;
        this.finishCallback = restoreResultCallback;
    }

    @Override
    public final void onError(String errorMsg) {
        CloudBackupManager cloudBackupManager = this.service;
        Activity activity = this.activity;
        RoomDatabase progressTracker = this.progress;
        String str = this.folderPath;
        DocumentFile backupFile = this.cloudFolder;
        int i = this.restoreType;
        List<String> list = this.extraPaths;
        ArrayList cloudHtmls = new ArrayList();
        // The extra paths fill the names slot and the fresh empty list fills the resource slot,
        // where onSuccess passes the raw listing instead.
        CloudBackupManager.runHtmlTaskOnUi(i, activity, backupFile, progressTracker, this.finishCallback, cloudBackupManager, str, list, cloudHtmls);
    }

    @Override
    public final void onSuccess(ArrayList<DavResource> davResourceList) {
        ArrayList result = new ArrayList();
        for (DavResource file : davResourceList) {
            String path = file.toString();
            // Entries without a name are skipped. Of the rest, only those whose path string ends
            // with "db" (case-sensitive) are kept.
            if (!TextUtils.isEmpty(file.getName())) {
                if (StringsKt.endsWith(path, "db", false)) {
                    // Each kept name is prefixed with the string stored in preferences under the
                    // cloud key.
                    String cloudPrefix = Prefs.getString(BaseApplication.instance, R.string.cloud, "BaseApplication.instance.getString(R.string.cloud)");
                    // Keeps the text after the last "/", up to the last "." when one follows it, so
                    // "/a/b/x2024.db" yields "x2024".
                    int start = path.lastIndexOf("/") + 1;
                    int dot = path.lastIndexOf(".");
                    String name = path.substring(start, dot >= start ? dot : path.length());
                    result.add(cloudPrefix.concat(name));
                }
            }
        }
        // Sorting happens before extraPaths are added, so only cloud names are reordered. Each
        // must contain "202" followed only by digits, since DateNameComparator parses that tail as
        // an int.
        Collections.sort(result, new DateNameComparator());
        ArrayList htmls = result;
        htmls.addAll(extraPaths);
        CloudBackupManager obj = service;
        Activity activity = this.activity;
        RoomDatabase tracker = progress;
        int i = restoreType;
        // The unfiltered listing is passed along with the built names.
        CloudBackupManager.runHtmlTaskOnUi(i, activity, cloudFolder, tracker, finishCallback, obj, folderPath, htmls, davResourceList);
    }
}
