/*
 * Handles the result of a cloud step during list sync. On failure it reports the result text. On
 * success it collects every local file that containsCloudFile does not find in the cloud list and
 * builds a path for each from the three parts of its name. It then replaces the shared
 * localUploadFiles with those paths and uploads the app JSON with a ListSyncCallback.
 */
package app.sync;

import com.zallalin.now.bean.SyncFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.base.BaseActivity;
import com.google.gson.Gson;
import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class LocalFileListCallback implements ResultCallback {
    public final BaseActivity context;
    public final ArrayList<SyncFileBean> localFiles;
    public final ArrayList<SyncFileBean> cloudFiles;

    @Override // app.callback.ResultCallback
    public final void onResult(String string, boolean z) {
        Intrinsics.checkNotNullParameter(string, "result");
        if (!z) {
            SyncUtilsKt.notifyResult(this.context, false, string);
            return;
        }
        // Paths of local files that have no match in the cloud list.
        ArrayList uploadPaths = new ArrayList<>();
        Iterator localIterator = this.localFiles.iterator();
        while (localIterator.hasNext()) {
            SyncFileBean localFile = (SyncFileBean) localIterator.next();
            Gson gson = SyncUtilsKt.sharedJsonHelper;
            Intrinsics.checkNotNullExpressionValue(localFile, "localFile");
            if (!SyncUtilsKt.containsCloudFile(this.cloudFiles, localFile)) {
                String name = localFile.getName();
                Intrinsics.checkNotNullExpressionValue(name, "localFile.name");
                // splitLocalName must return at least three parts, or get(2) throws. With parts
                // "a", "b" and "c", the path is "a/b/c" on Android, where the separator is "/".
                ArrayList localNameList = SyncUtilsKt.splitLocalName(name);
                StringBuilder append = new StringBuilder().append((String) localNameList.get(0));
                String separator = File.separator;
                uploadPaths.add(append.append(separator).append((String) localNameList.get(1)).append(separator).append((String) localNameList.get(2)).toString());
            }
        }
        ArrayList localUploads = SyncUtilsKt.localUploadFiles;
        // Clearing first replaces the shared list instead of appending, so entries from an earlier
        // run do not remain.
        localUploads.clear();
        localUploads.addAll(uploadPaths);
        Gson gson = SyncUtilsKt.sharedJsonHelper;
        BaseActivity context = this.context;
        // The list is filled before the upload starts, so it is ready when the upload runs.
        SyncUtilsKt.uploadAppJson(context, new ListSyncCallback(context, SyncUtilsKt.getResultListener()));
    }

    public LocalFileListCallback(BaseActivity baseActivity, ArrayList<SyncFileBean> arrayList, ArrayList<SyncFileBean> arrayList2) {
        this.localFiles = arrayList;
        this.cloudFiles = arrayList2;
        this.context = baseActivity;
    }
}
