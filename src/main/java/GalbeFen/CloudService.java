package GalbeFen;

import android.app.Activity;

import app.backup.RestoreHelper.Callbacks.RestoreResultCallback;
import androidx.room.RoomDatabase;
import app.base.BaseActivity;
import app.sync.SyncCallbacks.AccountInfo;
import app.sync.ClientCallbackHolder;
import app.sync.ClientCallbackHolder;
import app.sync.ForwardingCallback;
import app.sync.FileDiffCallback;
import app.sync.SyncRetryCallback;
import app.sync.VersionCheckCallback;
import androidx.documentfile.provider.DocumentFile;
import callback.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One backup provider, as returned by CloudServiceHolder.getProvider. Each enabled setting key
 * maps to its own implementation, and callers use only this interface.
 */
public interface CloudService {
    void bindAccount(AccountInfo accountInfo, String str);

    void cancelTask(SyncRetryCallback syncRetryCallback);

    void chooseFiles(Activity activity, ArrayList<String> arrayList, DocumentFile backupFile, int i, ResultCallback resultCallback);

    void createFolder(String str, String str2, String str3, ClientCallbackHolder forwardingHolder);

    void deleteItem(BaseActivity baseActivity, ResultCallback resultCallback);

    void downloadItem(BaseActivity baseActivity, ResultCallback resultCallback);

    void fetchFiles(BaseActivity baseActivity, String str, ClientCallbackHolder clientCallbackHolder);

    void moveItem(BaseActivity baseActivity, ResultCallback resultCallback);

    void renameFile(VersionCheckCallback versionCheckCallback, String str);

    void selectFolder(ForwardingCallback forwardingCallback, String str);

    void setDiffCallback(FileDiffCallback fileDiffCallback);

    void shareFiles(Activity activity, ArrayList<File> arrayList);

    void startAuthorize(Activity activity, RoomDatabase progressTracker, String str, DocumentFile backupFile, int i, List list, RestoreResultCallback restoreResultCallback);

    /**
     * CloudServiceHolder.uploadFile passes 0, the callback, "/", the file name and then the file
     * path, in that order.
     */
    void upload(int i, ResultCallback resultCallback, String str, String str2, String str3);
}
