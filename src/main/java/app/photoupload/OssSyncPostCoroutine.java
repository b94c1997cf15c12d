/*
 * Coroutine body that starts one upload through UniversalS3Client and routes its outcome to a
 * caller callback via OssResultCallback. create makes a fresh instance with the same key,
 * uploader, file and callback for a new continuation. invoke builds that instance and runs
 * invokeSuspend at once. invokeSuspend never suspends: it rethrows a failed resume value, hands
 * the upload to the client and returns Unit.
 */
package app.photoupload;

import kotlin.ResultKt;

import kotlin.Unit;

import callback.Callback2;

import app.cloud.s3.UniversalS3Client;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import com.zallalin.now.bean.MessBean;

import java.io.File;

@DebugMetadata(c = "com.zallalin.now.library.photobed.PhotoHttpUtils$Companion$ossSyncPost$1", f = "PhotoHttpUtils.kt", l = {}, m = "invokeSuspend")
public final class OssSyncPostCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Callback2<MessBean<String>> callback;
    public final File file;
    public final String key;
    public final UniversalS3Client uploader;

    public OssSyncPostCoroutine(String str, UniversalS3Client ossUtil, File file, Callback2<MessBean<String>> callback, Continuation<? super OssSyncPostCoroutine> continuation) {
        // Arity 2 matches the two Function2 arguments, scope and continuation.
        super(2, (Continuation) continuation);
        this.key = str;
        this.uploader = ossUtil;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Fields are passed by reference, so every copy shares the same uploader and callback.
        return (Continuation<Unit>) (Continuation) new OssSyncPostCoroutine(this.key, this.uploader, this.file, this.callback, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope and p2 a Continuation, or the casts throw
        // ClassCastException.
        return((OssSyncPostCoroutine) (Object) create((CoroutineScope) p1 , (Continuation) p2 )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;

        // If the resume value wraps a failure, this throws it instead of uploading.
        ResultKt.throwOnFailure(obj);

        OssResultCallback callback = new OssResultCallback(this.callback);

        // Arguments go in the order callback, file, key; the outcome reaches the caller only
        // through OssResultCallback.
        uploader.uploadFile(callback, file, key);

        return Unit.INSTANCE;
    }
}
