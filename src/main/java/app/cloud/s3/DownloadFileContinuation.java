/*
 * Downloads one object from the client's bucket into a local file as a coroutine body and reports
 * the outcome through a ResultCallback. UniversalS3Client.downloadFile builds an instance with a
 * null completion and launches it on the IO dispatcher. The launcher calls invoke, which uses
 * create to make a fresh instance bound to its completion. It then runs invokeSuspend once, since
 * the body has no suspension point.
 */
package app.cloud.s3;

import com.amazonaws.services.s3.model.GetObjectRequest;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import callback.ResultCallback;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import java.io.File;

@DebugMetadata(c = "com.zallalin.now.library.cloud.s3.UniversalS3Client$downLoadFile$1", f = "UniversalS3Client.kt", l = {}, m = "invokeSuspend")
public final class DownloadFileContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $localPath;
    public final String $objectKey;
    public final ResultCallback $ResultCallback;
    // Shared client: invokeSuspend reads its s3Client and the bucket name from its config.
    public final UniversalS3Client client;

    public DownloadFileContinuation(String str, UniversalS3Client universalS3Client, String str2, ResultCallback ResultCallback, Continuation<? super DownloadFileContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.$localPath = str;
        this.client = universalS3Client;
        this.$objectKey = str2;
        this.$ResultCallback = ResultCallback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; invoke always passes Unit, so on
        // that path execution continues.
        ResultKt.throwOnFailure(obj);
        try {
            File file = new File(this.$localPath);
            // Writes the object into the file at localPath; any Exception from the request goes to
            // the catch block instead of reporting success.
            this.client.s3Client.getObject(new GetObjectRequest(this.client.config.getBucketName(), this.$objectKey), file);
            ResultCallback resultCallback = this.$ResultCallback;
            String path = file.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "localFile.path");
            resultCallback.onResult(path, true);
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf turns a null exception message into the text "null", so the failure
            // callback still gets a non-null string.
            this.$ResultCallback.onResult(String.valueOf(e.getMessage()), false);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadFileContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DownloadFileContinuation(this.$localPath, this.client, this.$objectKey, this.$ResultCallback, (Continuation) continuation);
    }
}
