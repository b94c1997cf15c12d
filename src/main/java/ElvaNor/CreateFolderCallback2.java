/*
 * Handles the reply to creating the backup folder on the cloud drive. On success the reply is
 * parsed. If the configured setting "aliyunpan_folder" has no slash, the new folder's id is stored
 * as "aliyunpan_app_fileid", backup is switched on, the caller receives the parsed folder and
 * createRootFolder is called. If the setting has a slash, the second path segment is created
 * inside the new folder and CreateFileCallback takes over. On failure backup is switched off and
 * the caller receives null.
 */
package ElvaNor;

import com.google.gson.Gson;
import com.zallalin.now.bean.AliyunCreateFile;

import app.common.AppInfo;
import kotlin.text.StringsKt;
import callback.Callback2;
import callback.ResultCallback;
import hashing.AppSettings;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CreateFolderCallback2 implements ResultCallback {
    public final Callback2<AliyunCreateFile> callback;

    public CreateFolderCallback2(Callback2<AliyunCreateFile> settingsBackupSection) {
        this.callback = settingsBackupSection;
    }

    @Override
    public final void onResult(String result, boolean ok) {
        Intrinsics.checkNotNullParameter(result, "result");
        Callback2<AliyunCreateFile> callback = this.callback;
        if (ok) {
            Object object = new Gson().fromJson(result, new CreateFileTypeToken().getType());
            Intrinsics.checkNotNullExpressionValue(object, "Gson().fromJson(\n       \u2026                        )");
            AliyunCreateFile aliyunCreateFile = (AliyunCreateFile) object;
            // AppSettings is created lazily before each use of its static accessors; the same
            // guard repeats before every read and write below.
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            kotlin.Lazy settingsSource = AppInfo.appName;
            // No slash means the configured folder is a single level, so the folder just created
            // is the final backup folder.
            if (!StringsKt.contains(AppSettings.getString("aliyunpan_folder", AppInfo.Helper.defaultFolder()), "/", false)) {
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                String fileId = aliyunCreateFile.getFile_id();
                Intrinsics.checkNotNullExpressionValue(fileId, "aliyunFile.file_id");
                // The saved id identifies the backup folder in later uploads.
                AppSettings.putString("aliyunpan_app_fileid", fileId);
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                AppSettings.putBoolean("aliyunpan_backup", true);
                // The caller is told before createRootFolder runs.
                callback.onResult(aliyunCreateFile);
                byte[] chunkBuffer = AliyunUploadUtils.chunkBuffer;
                AliyunUploadUtils.AliyunFileApi.createRootFolder();
                return;
            }
            // The configured folder has a sub folder: create it inside the folder just created
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            // For "A/B" the split gives ["A", "B"], and "B" is created under the folder just made;
            // with "A/B/C" only "B" is used.
            List list = StringsKt.split(AppSettings.getString("aliyunpan_folder", AppInfo.Helper.defaultFolder()), new String[]{"/"}, false, 0);
            byte[] chunkBuffer2 = AliyunUploadUtils.chunkBuffer;
            String str = (String) list.get(1);
            String fileId2 = aliyunCreateFile.getFile_id();
            Intrinsics.checkNotNullExpressionValue(fileId2, "aliyunFile.file_id");
            // A null fourth argument is passed for a folder, and the caller's callback moves on to
            // CreateFileCallback, which receives the final result.
            AliyunUploadUtils.AliyunFileApi.createFile(str, "folder", fileId2, null, new CreateFileCallback(callback));
            return;
        }
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        AppSettings.putBoolean("aliyunpan_backup", false);
        // The null result tells the caller that no folder is available.
        callback.onResult(null);
    }
}
