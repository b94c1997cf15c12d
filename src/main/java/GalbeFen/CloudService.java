/*
 * Declares the operations a cloud backup provider offers: uploading, downloading, listing,
 * deleting and cleaning remote files, checking the remote folder, moving the app JSON and the
 * database, and backing up or restoring HTML files. Results come back through a ResultCallback, or
 * a ListCallback of SyncFileBean entries for listing; backupLocalHtmls takes no callback.
 */
package GalbeFen;

import android.app.Activity;

import androidx.room.RoomDatabase;
import app.base.BaseActivity;
import androidx.documentfile.provider.DocumentFile;
import callback.ListCallback;
import callback.ResultCallback;
import com.zallalin.now.bean.SyncFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface CloudService {
    void deleteCloudFile(ResultCallback callback, String fileName);

    void checkCloudFolder(ResultCallback callback);

    void restoreHtmlFiles(Activity activity, ArrayList<String> arrayList, DocumentFile backupFile, int i, ResultCallback resultCallback);

    void uploadCloudFile(String fileName, String rootPath, String localName, ResultCallback callback);

    void cleanCloudFiles(BaseActivity baseActivity, ResultCallback resultCallback);

    void downloadAppJson(BaseActivity baseActivity, ResultCallback resultCallback);

    void downloadCloudFile(BaseActivity baseActivity, String fileName, ResultCallback callback);

    void downloadDatabase(BaseActivity baseActivity, ResultCallback resultCallback);

    void uploadAppJson(ResultCallback callback, String filePath);

    void uploadDatabase(ResultCallback callback, String dbPath);

    void listCloudFiles(ListCallback<SyncFileBean> callback);

    void backupLocalHtmls(Activity activity, ArrayList<File> arrayList);

    void restoreFromCloud(Activity activity, RoomDatabase progressTracker, String str, DocumentFile backupFile, int i, List list, ResultCallback restoreResultCallback);

    /**
     * CloudServiceHolder calls this with 0 as the int and "/" as the first string, followed by the
     * file name and the local file path.
     */
    void uploadFile(int i, ResultCallback resultCallback, String str, String str2, String str3);
}
