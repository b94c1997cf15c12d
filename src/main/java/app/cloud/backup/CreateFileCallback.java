/*
 * Handles the reply to a create-file request. On success it parses the JSON reply, takes its
 * upload id and starts the upload of the local file, using a callback that carries the remote path
 * onward. On failure it passes the raw reply to the wrapped callback with false.
 */
package app.cloud.backup;

import kotlin.jvm.internal.Intrinsics;

import com.zallalin.now.bean.BaiduCreateFile;

import callback.ResultCallback;


public final class CreateFileCallback implements ResultCallback {
    public final ResultCallback callback;
    public final String localPath;
    public final String remotePath;

    public CreateFileCallback(ResultCallback resultCallback, String localPath, String remotePath) {
        this.localPath = localPath;
        this.callback = resultCallback;
        this.remotePath = remotePath;
    }

    @Override
    public final void onResult(String result, boolean isSuccess) {
        Intrinsics.checkNotNullParameter(result, "result");
        ResultCallback callback = this.callback;
        if (isSuccess) {
            Object fromJson = CloudStorage.CloudApi.getGson().fromJson(result, BaiduCreateFile.class);
            String uploadid = ((BaiduCreateFile) fromJson).getUploadid();
            // A null upload id fails this check and throws, so the upload never starts.
            Intrinsics.checkNotNullExpressionValue(uploadid, "createFile.uploadid");
            String localPath = this.localPath;
            CloudStorage.CloudApi.locateUpload(localPath, uploadid, new BaiduSmallUploadCallback(callback, localPath, this.remotePath));
            return;
        }
        // Failure skips parsing entirely; the reply text reaches the caller as it came.
        callback.onResult(result, false);
    }
}
