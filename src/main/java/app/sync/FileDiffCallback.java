/*
 * Reconciles the cloud file list it receives with the files listed in the local SyncBean. With
 * shouldUpload set, it deletes local copies that are missing from the cloud list from the app
 * files directory. It then queues cloud-only files into the shared cloudDownloadFiles list and
 * starts downloading them. Otherwise it queues cloud-only files into cloudDeleteFiles and deletes
 * them one by one, and FileListSyncCallback continues afterwards. Each shared queue is cleared
 * before it is filled, so every run starts from an empty queue.
 */
package app.sync;

import app.base.BaseActivity;
import callback.ListCallback;
import kotlin.io.FilesKt;
import com.zallalin.now.bean.SyncBean;
import com.zallalin.now.bean.SyncFileBean;

import java.io.File;
import java.util.ArrayList;

public final class FileDiffCallback implements ListCallback<SyncFileBean> {

    public final BaseActivity context;

    public final boolean shouldUpload;

    public final SyncBean cloudBean;

    public final SyncBean localBean;

    public FileDiffCallback(BaseActivity context, SyncBean cloudBean, SyncBean localBean, boolean shouldUpload) {
        this.context = context;
        this.shouldUpload = shouldUpload;
        this.cloudBean = cloudBean;
        this.localBean = localBean;
    }

    @Override
    public final void onSuccess(ArrayList<SyncFileBean> list) {
        BaseActivity ctx = this.context;
        boolean shouldUpload = this.shouldUpload;
        SyncBean cloudBean = this.cloudBean;
        // localBean must be non-null, because getFiles() is called on it unconditionally.
        ArrayList<SyncFileBean> localFiles = this.localBean.getFiles();
        if (shouldUpload) {
            for (SyncFileBean localFile : localFiles) {
                if (!SyncUtilsKt.containsLocalFile(list, localFile)) {
                    String name = localFile.getName();
                    ArrayList<String> splitLocalName = SyncUtilsKt.splitLocalName(name);
                    // The split name must have at least two parts, used as a folder and an entry
                    // under getFilesDir(). For example, parts [a, b] delete filesDir/a/b with all
                    // its contents.
                    FilesKt.deleteRecursively(new File(ctx.getFilesDir().getPath() + File.separator + splitLocalName.get(0) + File.separator + splitLocalName.get(1)));
                }
            }
            ArrayList<SyncFileBean> toDownload = new ArrayList<>();
            for (SyncFileBean cloudFile2 : list) {
                if (!SyncUtilsKt.containsCloudFile(localFiles, cloudFile2)) {
                    toDownload.add(cloudFile2);
                }
            }
            // Clearing before refilling keeps entries left from an earlier run out of this
            // download pass.
            SyncUtilsKt.cloudDownloadFiles.clear();
            SyncUtilsKt.cloudDownloadFiles.addAll(toDownload);
            SyncUtilsKt.downloadNextCloudFile(ctx, new CloudDownloadCallback(ctx, cloudBean));
            return;
        }
        ArrayList<SyncFileBean> localList = localFiles;
        ArrayList<SyncFileBean> localCopy = new ArrayList<>();
        for (SyncFileBean cloudFile3 : list) {
            if (!SyncUtilsKt.containsCloudFile(localList, cloudFile3)) {
                localCopy.add(cloudFile3);
            }
        }
        SyncUtilsKt.cloudDeleteFiles.clear();
        SyncUtilsKt.cloudDeleteFiles.addAll(localCopy);
        // Both lists are passed on so the step after the deletions still has the local and cloud
        // file lists.
        SyncUtilsKt.deleteNextCloudFile(ctx, new FileListSyncCallback(ctx, localList, list));
    }

    @Override
    public final void onError(String message) {
        // A failure to list cloud files ends the sync with a failed result.
        SyncUtilsKt.notifyResult(this.context, false, message);
    }
}
