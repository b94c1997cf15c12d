/*
 * Turns a remote listing into sync entries. It empties the shared CloudFileStore.fileCache, then,
 * for every entry that is not a directory, adds a SyncFileBean named after its server file name
 * and caches the entry under that name. The new list then goes to the listener, and errors are
 * forwarded as they are.
 */
package app.cloud.backup;

import kotlin.jvm.internal.Intrinsics;

import com.zallalin.now.bean.BaiduListFile;

import com.zallalin.now.bean.SyncFileBean;

import callback.ListCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.sync.FileDiffCallback;

public final class SyncListCallback implements ListCallback<BaiduListFile> {
    public final ListCallback<SyncFileBean> listener;

    public SyncListCallback(ListCallback<SyncFileBean> listCallback) {
        this.listener = listCallback;
    }

    @Override
    public final void onSuccess(ArrayList<BaiduListFile> files) {
        Intrinsics.checkNotNullParameter(files, "files");
        HashMap<String, BaiduListFile> cache = CloudFileStore.fileCache;
        // Clearing first means the cache holds only this listing; two entries with the same name
        // leave the later one cached.
        CloudFileStore.fileCache.clear();
        Iterator iterator = files.iterator();
        ArrayList<SyncFileBean> list = new ArrayList<SyncFileBean>();
        while (iterator.hasNext()) {
            BaiduListFile baiduListFile = (BaiduListFile) iterator.next();
            // isdir 0 marks a plain file; every other value is skipped and is neither listed nor
            // cached.
            if (baiduListFile.getIsdir() == 0) {
                list.add(new SyncFileBean(baiduListFile.getServer_filename()));
                HashMap<String, BaiduListFile> sameCache = CloudFileStore.fileCache;
                CloudFileStore.fileCache.put(baiduListFile.getServer_filename(), baiduListFile);
            }
        }
        this.listener.onSuccess(list);
    }

    @Override
    public final void onError(String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        this.listener.onError(errorMsg);
    }
}
