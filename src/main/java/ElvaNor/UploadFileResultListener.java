/*
 * Chains the upload step to its completion. A successful upload result calls completeFile with the
 * created file's file_id and upload_id, and hands it the outer listener so the completion reply
 * goes straight to the caller. A failed upload reports "uploadFile fail:" followed by the incoming
 * text, with false, and completeFile is not called.
 */
package ElvaNor;

import com.zallalin.now.bean.AliyunCreateFile;

import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class UploadFileResultListener implements ResultCallback {
    public final AliyunCreateFile file;
    public final ResultCallback listener;

    public UploadFileResultListener(AliyunCreateFile aliyunCreateFile, ResultCallback resultCallback) {
        this.file = aliyunCreateFile;
        this.listener = resultCallback;
    }

    @Override
    public final void onResult(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "result");
        ResultCallback resultCallback = this.listener;
        if (z) {
            byte[] bArr = AliyunUploadUtils.chunkBuffer;
            AliyunCreateFile aliyunCreateFile = this.file;
            String file_id = aliyunCreateFile.getFile_id();
            // Throws if the created file has no file_id, before completeFile is reached.
            Intrinsics.checkNotNullExpressionValue(file_id, "aliyunFile.file_id");
            String upload_id = aliyunCreateFile.getUpload_id();
            Intrinsics.checkNotNullExpressionValue(upload_id, "aliyunFile.upload_id");
            AliyunUploadUtils.AliyunFileApi.completeFile(resultCallback, file_id, upload_id);
            return;
        }
        resultCallback.onResult("uploadFile fail:".concat(str), false);
    }
}
