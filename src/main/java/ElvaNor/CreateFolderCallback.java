/*
 * Continues the cloud folder setup after a folder has been created. On success it parses the
 * response with the shared JSON helper and saves the new folder's file_id under
 * "aliyunpan_cloud_fileid". It then requests a "files" entry of kind "folder", reporting through
 * an InitFoldersResultListener that wraps the stored callback. On failure the callback gets "init
 * cloud folders fail " plus the result, with false.
 */
package ElvaNor;

import kotlin.jvm.internal.Intrinsics;
import app.sync.SyncUtilsKt;
import com.zallalin.now.bean.AliyunCreateFile;
import hashing.AppSettings;
import callback.ResultCallback;

public final class CreateFolderCallback implements ResultCallback {
    public final ResultCallback callback;

    @Override
    public final void onResult(String result, boolean success) {
        Intrinsics.checkNotNullParameter(result, "result");
        ResultCallback resultCallback = this.callback;
        if (success) {
            Object fromJson = SyncUtilsKt.sharedJsonHelper.fromJson(result, SyncUtilsKt.aliyunCreateFileType);
            Intrinsics.checkNotNullExpressionValue(fromJson, "SyncUtils.gson.fromJson(\u2026ils.aliyunCreateFileType)");
            AliyunCreateFile aliyunCreateFile = (AliyunCreateFile) fromJson;
            AppSettings appSettings = SyncUtilsKt.configStore;
            String file_id = aliyunCreateFile.getFile_id();
            Intrinsics.checkNotNullExpressionValue(file_id, "aliyunFile.file_id");
            // Works only as a null check on configStore, because setString is called statically.
            appSettings.getClass();
            AppSettings.setString("aliyunpan_cloud_fileid", file_id);
            // Reading this field initialises AliyunApi
            byte[] bArr = AliyunUploadUtils.chunkBuffer;
            String file_id2 = aliyunCreateFile.getFile_id();
            Intrinsics.checkNotNullExpressionValue(file_id2, "aliyunFile.file_id");
            // The id of the folder just created is passed along, so this second request can only
            // start after the first one has succeeded and been parsed.
            AliyunUploadUtils.AliyunFileApi.createFile("files", "folder", file_id2, null, new InitFoldersResultListener(resultCallback));
            return;
        }
        resultCallback.onResult("init cloud folders fail " + result, false);
    }

    public CreateFolderCallback(ResultCallback syncRetryCallback) {
        this.callback = syncRetryCallback;
    }
}
