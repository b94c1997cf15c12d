/*
 * Scans a listing of cloud files. Each entry named "files" has its id saved under
 * "aliyunpan_files_fileid". An entry named "app.json" is downloaded with a FileReadCallback, which
 * carries on to the next callback. A listing error goes to the next callback as false with the
 * error text.
 */
package ElvaNor;

import android.text.TextUtils;

import app.base.BaseActivity;
import app.sync.SyncUtilsKt;
import com.zallalin.now.bean.AliyunFile;
import hashing.AppSettings;
import callback.ListCallback;
import callback.ResultCallback;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FileListCallback implements ListCallback<AliyunFile> {
    public final CloudBackupManager uploader;
    public final BaseActivity manager;
    public final ResultCallback next;

    public FileListCallback(ResultCallback resultCallback, BaseActivity baseActivity, CloudBackupManager cloudBackupManager) {
        this.uploader = cloudBackupManager;
        this.manager = baseActivity;
        this.next = resultCallback;
    }

    @Override
    public final void onSuccess(ArrayList<AliyunFile> files) {
        AliyunFile appConfig = null;
        Intrinsics.checkNotNullParameter(files, "files");
        // If several entries share a name, later ones overwrite the saved id or replace appConfig,
        // so the last match wins.
        for (AliyunFile file : files) {
            if (TextUtils.equals(file.getName(), "files")) {
                AppSettings appSettings = SyncUtilsKt.configStore;
                String file_id = file.getFile_id();
                Intrinsics.checkNotNullExpressionValue(file_id, "file.file_id");
                appSettings.getClass();
                AppSettings.setString("aliyunpan_files_fileid", file_id);
            }
            if (TextUtils.equals(file.getName(), "app.json")) {
                appConfig = file;
            }
        }
        // If the listing has no "app.json", the method ends here and the next callback is never
        // called.
        if (appConfig != null) {
            FileReadCallback fileCallback = new FileReadCallback(this.next, this.manager, this.uploader);
            CloudBackupManager cloudBackupManager = this.uploader;
            // Works only as a null check on the uploader, because downloadFile is static.
            cloudBackupManager.getClass();
            CloudBackupManager.downloadFile(this.manager, fileCallback, appConfig, false);
        }
    }

    @Override
    public final void onError(String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        this.next.onResult(errorMsg, false);
    }
}
