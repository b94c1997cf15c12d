package app.cloud.s3;

import app.callback.ResultCallback;
import app.concurrent.CoroutineScope;
import app.continuation.Continuation;
import app.coroutine.CoroutineState;
import app.coroutines.internal.DebugMetadata;
import app.coroutines.internal.SuspendLambda;
import app.functions.Function2;
import app.lang.KUnit;
import app.result.ResultUtils;
import app.route.handlers.StringUtils;

/**
 * Coroutine body that reports through the callback whether a folder marker object exists for the
 * path.
 */
@DebugMetadata(c = "com.zallalin.now.library.cloud.s3.UniversalS3Client$doesDirectoryExist$1", f = "UniversalS3Client.kt", l = {}, m = "invokeSuspend")
public final class DirectoryExistsCoroutine extends SuspendLambda implements Function2 {
    public final String path;
    public final ResultCallback callback;
    public final UniversalS3Client client;

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultCallback callback = this.callback;
        String path = this.path;
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        try {
            String str = path;
            // Appends "/" so the check targets the folder marker key; an empty path is left empty
            // rather than turned into "/".
            if (!StringUtils.endsWith(path, "/") && path.length() != 0) {
                str = path.concat("/");
            }
            UniversalS3Client client = this.client;
            // On success the message is always empty and the flag carries the answer.
            callback.onResult("", client.s3Client.doesObjectExist(client.config.getBucketName(), str));
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the exception message goes out as the result text, which is "null" when
            // there is none, with the flag false.
            callback.onResult(String.valueOf(e.getMessage()), false);
        }
        return KUnit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DirectoryExistsCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(KUnit.INSTANCE);
    }

    public DirectoryExistsCoroutine(ResultCallback callback, UniversalS3Client client, String path, Continuation continuation) {
        super(continuation);
        this.path = path;
        this.callback = callback;
        this.client = client;
    }

    @Override
    public final Continuation<KUnit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<KUnit>) (Continuation) new DirectoryExistsCoroutine(this.callback, this.client, this.path, continuation);
    }
}
