/*
 * Checks, as a coroutine body, whether a folder marker exists in the configured S3 bucket and
 * reports the answer through a ResultCallback. The flag carries the answer. The text is empty on a
 * clean check and holds the exception message when the call throws, so false alone does not tell a
 * missing folder from a failed check.
 */
package app.cloud.s3;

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

@DebugMetadata(c = "com.zallalin.now.library.cloud.s3.UniversalS3Client$doesDirectoryExist$1", f = "UniversalS3Client.kt", l = {}, m = "invokeSuspend")
public final class DirectoryExistsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;
    public final ResultCallback callback;
    public final UniversalS3Client client;

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultCallback callback = this.callback;
        String path = this.path;
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            String str = path;
            // Example: "photos" is checked as "photos/" and "photos/" stays as it is; an empty
            // path is left empty rather than turned into "/".
            if (!StringsKt.endsWith(path, "/", false) && path.length() != 0) {
                str = path.concat("/");
            }
            UniversalS3Client client = this.client;
            // doesObjectExist asks for the exact key, so only a marker object named with the
            // trailing slash counts, not files stored under that prefix.
            callback.onResult("", client.s3Client.doesObjectExist(client.config.getBucketName(), str));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(String.valueOf(e.getMessage()), false);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DirectoryExistsCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public DirectoryExistsCoroutine(ResultCallback callback, UniversalS3Client client, String path, Continuation continuation) {
        super(2, continuation);
        this.path = path;
        this.callback = callback;
        this.client = client;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies the captured fields into a fresh instance for the given continuation.
        return (Continuation<Unit>) (Continuation) new DirectoryExistsCoroutine(this.callback, this.client, this.path, continuation);
    }
}
