/*
 * Turns a listing of remote files into one SyncFileBean per file name and passes that list to the
 * next callback. Before doing so it refills the shared static CloudBackupManager.aliyunFileMap, so
 * later steps can find each remote file by its name. Errors pass through unchanged.
 */
package ElvaNor;

import com.zallalin.now.bean.AliyunFile;
import com.zallalin.now.bean.SyncFileBean;

import callback.ListCallback;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class AliyunSyncCallback implements ListCallback<AliyunFile> {
    public final ListCallback<SyncFileBean> nextCallback;

    @Override
    public final void onSuccess(ArrayList<AliyunFile> files) {
        Intrinsics.checkNotNullParameter(files, "files");
        ArrayList<SyncFileBean> list = new ArrayList<>();
        HashMap<String, AliyunFile> map = CloudBackupManager.aliyunFileMap;
        // Rebuild the name -> remote file lookup from the latest listing
        CloudBackupManager.aliyunFileMap.clear();
        // Duplicate names give duplicate list entries, but the map keeps only the last file with
        // that name.
        for (AliyunFile file : files) {
            list.add(new SyncFileBean(file.getName()));
            HashMap<String, AliyunFile> map2 = CloudBackupManager.aliyunFileMap;
            CloudBackupManager.aliyunFileMap.put(file.getName(), file);
        }
        // The map is fully rebuilt before the next callback runs, so that callback can already
        // rely on it.
        nextCallback.onSuccess(list);
    }

    public AliyunSyncCallback(ListCallback<SyncFileBean> fileDiffCallback) {
        this.nextCallback = fileDiffCallback;
    }

    @Override
    public final void onError(String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        nextCallback.onError(errorMsg);
    }
}
