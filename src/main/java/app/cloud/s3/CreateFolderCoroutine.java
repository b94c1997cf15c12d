/*
 * Creates a folder in the configured S3 bucket as a coroutine body that reports through a
 * ResultCallback. The path is normalized to end with "/", and an empty object is uploaded under
 * that key. On success, UniversalS3Client.onFolderCreated receives the callback and the normalized
 * key. On failure, the callback gets the exception message and false directly. create builds a
 * fresh instance from the captured fields, and invoke runs it at once.
 */
package app.cloud.s3;

import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;

import java.io.ByteArrayInputStream;

import callback.ResultCallback;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

@DebugMetadata(c = "com.zallalin.now.library.cloud.s3.UniversalS3Client$createFolder$1", f = "UniversalS3Client.kt", l = {}, m = "invokeSuspend")
public final class CreateFolderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;
    public final UniversalS3Client client;
    public final ResultCallback callback;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = this.path;
        // Example: "photos" becomes "photos/", "photos/" is kept, and an empty path becomes "/".
        if (!StringsKt.endsWith(str, "/", false)) {
            str = str.concat("/");
        }
        // A folder is stored as an empty object whose key ends with "/"
        ObjectMetadata objectMetadata = new ObjectMetadata();
        Long contentLength = 0L;
        // The zero length goes into the raw metadata as the Content-Length header.
        objectMetadata.setHeader("Content-Length", contentLength);
        UniversalS3Client universalS3Client = this.client;
        PutObjectRequest putObjectRequest = new PutObjectRequest(universalS3Client.config.getBucketName(), str,
                new ByteArrayInputStream(new byte[0]), objectMetadata);
        try {
            universalS3Client.s3Client.putObject(putObjectRequest);
        } catch (Exception e) {
            // A null message arrives as the text "null" through String.valueOf, and
            // onFolderCreated is not called on this path.
            this.callback.onResult(String.valueOf(e.getMessage()), false);
            return Unit.INSTANCE;
        }
        universalS3Client.onFolderCreated(this.callback, str);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance bound to the given continuation and runs its body at once with
        // Unit as the resumed value.
        return ((CreateFolderCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public CreateFolderCoroutine(ResultCallback callback, UniversalS3Client universalS3Client, String str, Continuation continuation) {
        super(2, continuation);
        this.path = str;
        this.client = universalS3Client;
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        UniversalS3Client universalS3Client = this.client;
        return (Continuation<Unit>) (Continuation) new CreateFolderCoroutine(this.callback, universalS3Client, this.path, continuation);
    }
}
