/*
 * Uploads one local file to the client's bucket as a single put with public-read access, then
 * reports the object's URL through a ResultCallback. UniversalS3Client.uploadFile creates it and
 * launches it on the IO dispatcher. invoke makes a fresh instance via create and runs
 * invokeSuspend once, since the body has no suspension point.
 */
package app.cloud.s3;

import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.PutObjectRequest;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import callback.ResultCallback;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import java.io.File;

@DebugMetadata(c = "com.zallalin.now.library.cloud.s3.UniversalS3Client$uploadFile$1", f = "UniversalS3Client.kt", l = {}, m = "invokeSuspend")
public final class UploadFileContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File $file;
    public final String $objectKey;
    public final ResultCallback $ResultCallback;
    public final UniversalS3Client client;

    public UploadFileContinuation(ResultCallback ResultCallback, UniversalS3Client universalS3Client, File file, String str, Continuation continuation) {
        super(2, continuation);
        this.$ResultCallback = ResultCallback;
        this.client = universalS3Client;
        this.$file = file;
        this.$objectKey = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value; invoke passes Unit, so execution continues.
        ResultKt.throwOnFailure(obj);
        try {
            // the stored key has no leading slash
            PutObjectRequest putObjectRequest = new PutObjectRequest(this.client.config.getBucketName(), StringsKt.startsWith(this.$objectKey, "/", false) ? StringsKt.replaceFirst(this.$objectKey, "/", "", false) : this.$objectKey, this.$file);
            // Lets anyone read the object, so the URL returned below can be opened without
            // credentials.
            putObjectRequest.setCannedAcl(CannedAccessControlList.PublicRead);
            this.client.s3Client.putObject(putObjectRequest);
            ResultCallback resultCallback = this.$ResultCallback;
            // This URL is built from the bucket name and the stored key, after the put has
            // succeeded.
            String url = this.client.s3Client.getUrl(this.client.config.getBucketName(), putObjectRequest.getKey()).toString();
            Intrinsics.checkNotNullExpressionValue(url, "s3Client.getUrl(config.b\u2026me, objectKey).toString()");
            resultCallback.onResult(url, true);
        } catch (Exception e) {
            e.printStackTrace();
            // Any Exception from the put or the URL lookup ends here and is reported as false with
            // the message text, or "null" when there is none.
            this.$ResultCallback.onResult(String.valueOf(e.getMessage()), false);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UploadFileContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies the captured arguments into a new instance bound to the given completion, so each
        // run starts from fresh state.
        return (Continuation<Unit>) (Continuation) new UploadFileContinuation(this.$ResultCallback, this.client, this.$file, this.$objectKey, continuation);
    }
}
