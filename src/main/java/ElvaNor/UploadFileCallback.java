/*
 * After the upload step succeeds, asks the API to complete the file using the stored file's
 * file_id and upload_id. It reports through an UploadMessageCallback that wraps the next callback.
 * A failure skips completion and reports "uploadFile fail:" plus the result.
 */
package ElvaNor;

import kotlin.jvm.internal.Intrinsics;
import com.zallalin.now.bean.AliyunCreateFile;
import callback.ResultCallback;

public final class UploadFileCallback implements ResultCallback {
    public final AliyunCreateFile file;
    public final ResultCallback next;

    public UploadFileCallback(AliyunCreateFile aliyunCreateFile, ResultCallback resultCallback) {
        this.file = aliyunCreateFile;
        this.next = resultCallback;
    }

    @Override
    public final void onResult(String result, boolean success) {
        Intrinsics.checkNotNullParameter(result, "result");
        ResultCallback resultCallback = this.next;
        if (success) {
            // Reading this field initialises AliyunApi
            byte[] bArr = AliyunUploadUtils.chunkBuffer;
            AliyunCreateFile aliyunCreateFile = this.file;
            // Both ids come from the create response held since construction, not from result,
            // which is ignored on success.
            String file_id = aliyunCreateFile.getFile_id();
            Intrinsics.checkNotNullExpressionValue(file_id, "aliyunFile.file_id");
            String upload_id = aliyunCreateFile.getUpload_id();
            Intrinsics.checkNotNullExpressionValue(upload_id, "aliyunFile.upload_id");
            AliyunUploadUtils.AliyunFileApi.completeFile(new UploadMessageCallback(resultCallback), file_id, upload_id);
            return;
        }
        resultCallback.onResult("uploadFile fail:" + result, false);
    }
}
