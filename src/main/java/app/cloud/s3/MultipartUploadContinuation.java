/*
 * Uploads one local file to the configured bucket as an S3 multipart upload inside a Kotlin
 * coroutine lambda, then reports the object's URL. It starts the upload and sends the file in 5 MB
 * slices that all carry the same upload id. It records each part's number and ETag and completes
 * the upload with that list; any exception instead reports its message with false. invoke runs the
 * body straight away on the calling thread, with no suspension point.
 */
package app.cloud.s3;

import callback.ResultCallback;
import com.amazonaws.services.s3.model.CompleteMultipartUploadRequest;
import com.amazonaws.services.s3.model.InitiateMultipartUploadRequest;
import com.amazonaws.services.s3.model.InitiateMultipartUploadResult;
import com.amazonaws.services.s3.model.PartETag;
import com.amazonaws.services.s3.model.UploadPartRequest;
import com.amazonaws.services.s3.model.UploadPartResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.util.ArrayList;

/**
 * 分片上传大文件
 */
@DebugMetadata(c = "com.zallalin.now.library.cloud.s3.UniversalS3Client$uploadBigFile$1", f = "UniversalS3Client.kt", l = {}, m = "invokeSuspend")
public final class MultipartUploadContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ResultCallback callback;
    public final UniversalS3Client client;
    public final String objectKey;
    public final File file;

    @Override
    public final Object invokeSuspend(Object obj) {
        final ResultCallback callback = this.callback;
        try {
            InitiateMultipartUploadRequest request = new InitiateMultipartUploadRequest(this.client.config.getBucketName(), this.objectKey);
            InitiateMultipartUploadResult initiateMultipartUploadResult = this.client.s3Client.initiateMultipartUpload(request);
            long fileSize = this.file.length();
            // 每个分片 5MB，最后一个分片为剩余部分
            long optimalPartSize = 5242880;
            // Example: a 12582912-byte file gives 12582912 / 5242880 = 2, plus one, so three parts
            // of 5242880, 5242880 and 2097152 bytes.
            int partCount = (int) (fileSize / optimalPartSize) + 1;
            ArrayList<PartETag> partETags = new ArrayList<>();
            for (int i = 0; i < partCount; i++) {
                long startPos = (long) i * optimalPartSize;
                // Clamps the last slice to the end of the file; the third part above ends at
                // 12582912 instead of 15728640.
                long endPos = (long) Math.min((double) (startPos + optimalPartSize), (double) fileSize);
                UploadPartRequest uploadRequest = new UploadPartRequest();
                uploadRequest.setBucketName(this.client.config.getBucketName());
                uploadRequest.setKey(this.objectKey);
                uploadRequest.setUploadId(initiateMultipartUploadResult.getUploadId());
                // S3 part numbers start at 1, so loop index i maps to part i + 1.
                uploadRequest.setPartNumber(i + 1);
                uploadRequest.setFileOffset(startPos);
                uploadRequest.setFile(this.file);
                uploadRequest.setPartSize(endPos - startPos);
                UploadPartResult partResult = this.client.s3Client.uploadPart(uploadRequest);
                // The completion request has to list every uploaded part with its ETag; parts are
                // added in upload order.
                partETags.add(new PartETag(partResult.getPartNumber(), partResult.getETag()));
            }
            this.client.s3Client.completeMultipartUpload(new CompleteMultipartUploadRequest(this.client.config.getBucketName(), this.objectKey, initiateMultipartUploadResult.getUploadId(), partETags));
            // The URL is built by the client from bucket and key after completion and becomes the
            // success message.
            String url = this.client.s3Client.getUrl(this.client.config.getBucketName(), this.objectKey).toString();
            callback.onResult(url, true);
            return Unit.INSTANCE;
        } catch (Exception e) {
            e.printStackTrace();
            // A null exception message becomes the text "null".
            callback.onResult(String.valueOf(e.getMessage()), false);
            return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // The constructor takes the file before the object key, the reverse of the field order.
        return (Continuation<Unit>) (Continuation) new MultipartUploadContinuation(this.callback, this.client, this.file, this.objectKey, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((MultipartUploadContinuation) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public MultipartUploadContinuation(ResultCallback resultCallback, UniversalS3Client universalS3Client, File file, String str, Continuation continuation) {
        super(2, continuation);
        this.callback = resultCallback;
        this.client = universalS3Client;
        this.file = file;
        this.objectKey = str;
    }
}
