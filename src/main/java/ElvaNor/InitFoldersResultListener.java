/*
 * On success, parses the reply as an AliyunCreateFile, stores its file_id in AppSettings under
 * aliyunpan_files_fileid, and then reports an empty message with true. On failure, it reports the
 * incoming text prefixed with "init cloud folders fail " and false.
 */
package ElvaNor;

import com.zallalin.now.bean.AliyunCreateFile;

import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import hashing.AppSettings;
import app.sync.SyncUtilsKt;

public final class InitFoldersResultListener implements ResultCallback {
    public final ResultCallback callback;

    public InitFoldersResultListener(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void onResult(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "result");
        ResultCallback resultCallback = this.callback;
        if (z) {
            Object fromJson = SyncUtilsKt.sharedJsonHelper.fromJson(str, SyncUtilsKt.aliyunCreateFileType);
            Intrinsics.checkNotNullExpressionValue(fromJson, "SyncUtils.gson.fromJson(\u2026                        )");
            AliyunCreateFile aliyunCreateFile = (AliyunCreateFile) fromJson;
            AppSettings appSettings = SyncUtilsKt.configStore;
            String file_id = aliyunCreateFile.getFile_id();
            Intrinsics.checkNotNullExpressionValue(file_id, "imgsBean.file_id");
            appSettings.getClass();
            // Saved before the callback runs, so code reacting to the success can already read the
            // stored id.
            AppSettings.put("aliyunpan_files_fileid", file_id);
            resultCallback.onResult("", true);
            return;
        }
        // For example, a result of timeout becomes "init cloud folders fail timeout".
        resultCallback.onResult("init cloud folders fail ".concat(str), false);
    }
}
