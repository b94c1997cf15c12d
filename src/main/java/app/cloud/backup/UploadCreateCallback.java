/*
 * Handles the reply to an upload "create" step. On success it parses the reply into a
 * BaiduCreateFile with the shared Gson and asks CloudStorage.CloudApi.locateUpload for an upload
 * server under that upload id. The next step is a BaiduUploadServerCallback carrying the path,
 * file name, size, index, block MD5 and listener. On failure the result is passed to the listener
 * unchanged.
 */
package app.cloud.backup;

import com.zallalin.now.bean.BaiduCreateFile;

import callback.ResultCallback;


public final class UploadCreateCallback implements ResultCallback {
    public final String remotePath;
    public final ResultCallback listener;
    public final String fileName;
    public final long fileSize;
    public final int index;
    public final String blockMd5;

    @Override
    public final void onResult(String result, boolean success) {
        if (success) {
            // The reply must be JSON that maps onto BaiduCreateFile, because its upload id is read
            // right away.
            BaiduCreateFile createFile = CloudStorage.CloudApi.getGson().fromJson(result, BaiduCreateFile.class);
            String uploadId = createFile.getUploadid();
            CloudStorage.CloudApi.locateUpload(this.remotePath, uploadId, new BaiduUploadServerCallback(this.remotePath, createFile, this.fileName, this.fileSize, this.index, this.listener, this.blockMd5));
        } else {
            this.listener.onResult(result, false);
        }
    }

    public UploadCreateCallback(String remotePath, ResultCallback listener, String fileName, long fileSize, int index, String blockMd5) {
        this.remotePath = remotePath;
        this.listener = listener;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.index = index;
        this.blockMd5 = blockMd5;
    }
}
