/*
 * Sends the final "file?method=create" form request that commits an upload, once the step it is
 * attached to has succeeded. The target path is built as "/apps/<remote folder
 * name>/<remotePath>", together with the upload id from createFile and the given block list. The
 * outer listener is passed straight to that request, and an earlier failure is forwarded to it
 * unchanged.
 */
package app.cloud.backup;

import com.zallalin.now.bean.BaiduCreateFile;

import callback.ResultCallback;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class CreateFileCallback2 implements ResultCallback {
    public final String remotePath;
    public final long size;
    public final BaiduCreateFile createFile;
    public final String blockList;
    public final ResultCallback listener;

    @Override
    public final void onResult(String result, boolean success) {
        ResultCallback listener = this.listener;
        if (success) {
            // Narrowing keeps only the low 32 bits, so sizes up to Integer.MAX_VALUE are sent
            // unchanged.
            int size = (int) this.size;
            String uploadId = this.createFile.getUploadid();
            String blockList = this.blockList;
            // For example, remotePath "a.db" under remote folder name F gives the path
            // "/apps/F/a.db".
            CloudStorage.CloudApi.postFormRequest("file?method=create", MapsKt.mapOf(new Pair[]{(new Pair("path", "/apps/" + CloudStorage.CloudApi.getRemoteFolderName() + "/" + this.remotePath)), (new Pair("size", size)), (new Pair("uploadid", uploadId)), (new Pair("block_list", blockList)), (new Pair("isdir", 0)), (new Pair("rtype", 3))}), listener);
        } else {
            listener.onResult(result, false);
        }

    }

    public CreateFileCallback2(String remotePath, long size, BaiduCreateFile createFile, String blockList, ResultCallback listener) {
        this.remotePath = remotePath;
        this.size = size;
        this.createFile = createFile;
        this.blockList = blockList;
        this.listener = listener;
    }
}
