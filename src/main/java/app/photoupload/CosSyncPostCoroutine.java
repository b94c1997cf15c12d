/*
 * Coroutine body that starts one upload through UniversalS3Client and routes its outcome to a
 * caller callback via CosResultCallback. create makes a fresh instance holding the same key,
 * uploader, file and callback for a new continuation. invoke builds that instance and runs
 * invokeSuspend straight away. invokeSuspend has no suspension point: it rethrows a failed resume
 * value, hands the upload to the client and returns Unit.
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

@DebugMetadata(c = "com.zallalin.now.library.photobed.PhotoHttpUtils$Companion$cosSyncPost$1", f = "PhotoHttpUtils.kt", l = {}, m = "invokeSuspend")
public final class CosSyncPostCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Callback2<MessBean<String>> callback;
    public final File file;
    public final String key;
    public final UniversalS3Client uploader;

    public CosSyncPostCoroutine(String str, UniversalS3Client cosUtil, File file, Callback2<MessBean<String>> callback, Continuation<? super CosSyncPostCoroutine> continuation) {
        // Arity 2 matches the two Function2 arguments, scope and continuation.
        super(2, (Continuation) continuation);
        this.key = str;
        this.uploader = cosUtil;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Fields are passed by reference, so every copy shares the same uploader and callback.
        return (Continuation<Unit>) (Continuation) new CosSyncPostCoroutine(this.key, this.uploader, this.file, this.callback, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a CoroutineScope and obj2 a Continuation, or the casts throw
        // ClassCastException.
        return ((CosSyncPostCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;

        // If the resume value wraps a failure, this throws it instead of uploading.
        ResultKt.throwOnFailure(obj);

        CosResultCallback callback = new CosResultCallback(this.callback);

        // Arguments go in the order callback, file, key; the outcome reaches the caller only
        // through CosResultCallback, since this method returns Unit regardless.
        this.uploader.uploadFile( callback, this.file, this.key);

        return Unit.INSTANCE;
    }
}
