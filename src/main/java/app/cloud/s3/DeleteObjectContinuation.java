/*
 * Deletes one object from the configured bucket as the body of a Kotlin coroutine lambda and
 * reports the outcome through a ResultCallback. invoke makes a fresh copy through create and runs
 * invokeSuspend directly; the body has no suspension point, so the network call blocks whatever
 * thread runs it.
 */
package app.cloud.s3;

import callback.ResultCallback;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * 删除单个对象
 */
@DebugMetadata(c = "com.zallalin.now.library.cloud.s3.UniversalS3Client$deleteObject$1", f = "UniversalS3Client.kt", l = {}, m = "invokeSuspend")
public final class DeleteObjectContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ResultCallback callback;
    public final UniversalS3Client client;
    public final String objectKey;

    @Override
    public final Object invokeSuspend(Object obj) {
        final ResultCallback callback = this.callback;
        try {
            this.client.s3Client.deleteObject(this.client.config.getBucketName(), this.objectKey);
            callback.onResult("", true);
            return Unit.INSTANCE;
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(String.valueOf(e.getMessage()), false);
            return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Copies the three captured values into a new instance bound to the given completion, so
        // each launch gets its own state.
        return (Continuation<Unit>) (Continuation) new DeleteObjectContinuation(this.callback, this.client, this.objectKey, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((DeleteObjectContinuation) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public DeleteObjectContinuation(ResultCallback resultCallback, UniversalS3Client universalS3Client, String str, Continuation continuation) {
        super(2, continuation);
        this.callback = resultCallback;
        this.client = universalS3Client;
        this.objectKey = str;
    }
}
