/*
 * Handles the response that starts a chunked upload. On success it parses the JSON into an
 * AliyunCreateFile. If that object's part list has entries, it hands the parts to uploadPart
 * together with the open file, part size, upload id and part count. An unsuccessful response, or
 * one without parts, goes to the next callback as false with "uploadFile fail:" put before the
 * result. On the upload path, the next callback is reached only through an
 * UploadFileResultListener that also holds the parsed file.
 */
package ElvaNor;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import com.zallalin.now.bean.AliyunCreateFile;
import com.zallalin.now.bean.AliyunPartInfo;
import callback.ResultCallback;

import java.io.RandomAccessFile;
import java.util.List;

public final class ChunkUploadCallback implements ResultCallback {
    /**
     * The open file the parts are read from; it is passed to uploadPart and never closed here.
     */
    public final RandomAccessFile file;
    /**
     * Passed through unchanged to uploadPart, together with uploadId and partCount.
     */
    public final long partSize;
    public final String uploadId;
    public final int partCount;
    public final ResultCallback next;

    public ChunkUploadCallback(RandomAccessFile file, long partSize, String uploadId, int partCount, ResultCallback next) {
        this.file = file;
        this.partSize = partSize;
        this.uploadId = uploadId;
        this.partCount = partCount;
        this.next = next;
    }

    @Override
    public final void onResult(String result, boolean success) {
        Intrinsics.checkNotNullParameter(result, "result");
        ResultCallback resultCallback = this.next;
        if (success) {
            // The type comes from AliyunCreateFolderTypeToken, and the cast below needs it to
            // yield an AliyunCreateFile.
            Object fromJson = new Gson().fromJson(result, new AliyunCreateFolderTypeToken().getType());
            Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(\n       \u2026                        )");
            AliyunCreateFile aliyunCreateFile = (AliyunCreateFile) fromJson;
            // A missing or empty part list is reported to the next callback as a failure.
            if (aliyunCreateFile.getPart_info_list() != null && aliyunCreateFile.getPart_info_list().size() > 0) {
                // Reading this field initialises AliyunApi
                byte[] bArr = AliyunUploadUtils.chunkBuffer;
                List<AliyunPartInfo> part_info_list = aliyunCreateFile.getPart_info_list();
                Intrinsics.checkNotNullExpressionValue(part_info_list, "aliyunFile.part_info_list");
                // The literal 0 and a listener that holds the parsed file are passed along with
                // the stored upload values.
                AliyunUploadUtils.AliyunFileApi.uploadPart(part_info_list, this.file, this.partSize, this.uploadId, this.partCount, 0, new UploadFileResultListener(aliyunCreateFile, resultCallback));
                return;
            }
            resultCallback.onResult("uploadFile fail:" + result, false);
            return;
        }
        resultCallback.onResult("uploadFile fail:" + result, false);
    }
}
