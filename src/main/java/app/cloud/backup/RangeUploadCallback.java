/*
 * Callback for one chunk request of a block upload. It holds everything needed to call
 * CloudStorage.CloudApi.uploadChunk again: the remote path, upload id, block indexes, open file,
 * offset, block size and listener. Each outcome repeats that call with the same arguments and the
 * counter raised by one.
 */
package app.cloud.backup;

import callback.ResultCallback;


import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class RangeUploadCallback implements Callback {
    public final String remotePath;
    public final String uploadId;
    public final List<Integer> blockIndexes;
    public final RandomAccessFile file;
    public final long offset;
    public final int blockSize;
    /**
     * The count as received; each callback hands uploadChunk one more, for example 2 becomes 3.
     */
    public final int retryCount;
    public final ResultCallback listener;

    public RangeUploadCallback(String remotePath, String uploadId, List<Integer> blockIndexes, RandomAccessFile file, long offset, int blockSize, int retryCount, ResultCallback listener) {
        this.remotePath = remotePath;
        this.uploadId = uploadId;
        this.blockIndexes = blockIndexes;
        this.file = file;
        this.offset = offset;
        this.blockSize = blockSize;
        this.retryCount = retryCount;
        this.listener = listener;
    }

    // Both outcomes continue the chunk upload with an increased counter
    @Override
    public final void onFailure(Call call, IOException e) {
        CloudStorage.CloudApi.uploadChunk(this.remotePath, this.uploadId, this.blockIndexes, this.file, this.offset, this.blockSize, this.retryCount + 1, this.listener);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The response status is not examined here, so an HTTP error status takes the same path as
        // success.
        CloudStorage.CloudApi.uploadChunk(this.remotePath, this.uploadId, this.blockIndexes, this.file, this.offset, this.blockSize, this.retryCount + 1, this.listener);
    }
}
