/*
 * Handles the server reply to a create-file request and, if the file is new, uploads the local
 * file's contents. The reply JSON is parsed into an AliyunCreateFile. An existing file, or a
 * failed request, ends the flow with ok false. Otherwise the bytes go to putPartData with an
 * UploadFileCallback that carries both the parsed reply and the caller's callback.
 */
package ElvaNor;

import com.google.gson.Gson;
import com.zallalin.now.bean.AliyunCreateFile;
import com.zallalin.now.bean.AliyunPartInfo;

import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import kotlin.io.FilesKt;

public final class CreateFileCallback2 implements ResultCallback {
    public final ResultCallback callback;
    public final String localPath;

    public CreateFileCallback2(ResultCallback resultCallback, String str) {
        this.callback = resultCallback;
        this.localPath = str;
    }

    @Override
    public final void onResult(String result, boolean ok) {
        Intrinsics.checkNotNullParameter(result, "result");
        ResultCallback resultCallback = this.callback;
        if (ok) {
            Object object = new Gson().fromJson(result, new AliyunCreateFileTypeToken2().getType());
            Intrinsics.checkNotNullExpressionValue(object, "Gson().fromJson(\n       \u2026                        )");
            AliyunCreateFile aliyunCreateFile = (AliyunCreateFile) object;
            // An existing remote file is reported as a failure and nothing is uploaded.
            if (aliyunCreateFile.isExist()) {
                resultCallback.onResult("file already exist", false);
                return;
            }
            byte[] chunkBuffer = AliyunUploadUtils.chunkBuffer;
            // The whole local file is read into memory at once.
            byte[] fileBytes = FilesKt.readBytes(new File(this.localPath));
            // Only the first part entry is used, so all the bytes are sent as that one part.
            Object object2 = aliyunCreateFile.getPart_info_list().get(0);
            Intrinsics.checkNotNullExpressionValue(object2, "aliyunFile.part_info_list.get(0)");
            AliyunUploadUtils.AliyunFileApi.putPartData(fileBytes, (AliyunPartInfo) object2, new UploadFileCallback(aliyunCreateFile, resultCallback));
        } else {
            // The server's text follows the prefix directly, e.g. "createFile fail:" + "timeout".
            resultCallback.onResult("createFile fail:".concat(result), false);
        }
    }
}
