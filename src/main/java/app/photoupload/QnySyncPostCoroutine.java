/*
 * Coroutine body that starts one upload through UniversalS3Client and reports through
 * QnyResultCallback, which turns success into a URL built from fileName and key. create copies the
 * key, uploader, file, fileName and callback into a new instance for a new continuation. invoke
 * creates that instance and runs invokeSuspend right away. There is no suspension point: a failed
 * resume value is rethrown; otherwise the upload starts and Unit is returned.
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

@DebugMetadata(c = "com.zallalin.now.library.photobed.PhotoHttpUtils$Companion$qnySyncPost$1", f = "PhotoHttpUtils.kt", l = {}, m = "invokeSuspend")
public final class QnySyncPostCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Callback2<MessBean<String>> callback;
    public final File file;
    public final String fileName;
    public final String key;
    public final UniversalS3Client uploader;

    public QnySyncPostCoroutine(String str, UniversalS3Client qnyUtil, File file, String fileName, Callback2<MessBean<String>> callback, Continuation<? super QnySyncPostCoroutine> continuation) {
        // Arity 2 matches the two Function2 arguments, scope and continuation.
        super(2, (Continuation) continuation);
        this.key = str;
        this.uploader = qnyUtil;
        this.file = file;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new QnySyncPostCoroutine(this.key, this.uploader, this.file, this.fileName, this.callback, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a CoroutineScope and obj2 a Continuation, or the casts throw
        // ClassCastException.
        return ((QnySyncPostCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;

        // If the resume value wraps a failure, this throws it instead of uploading.
        ResultKt.throwOnFailure(obj);

        QnyResultCallback callback = new QnyResultCallback(this.callback, this.fileName, this.key);

        // The same key serves as the upload key and as the last part of the success URL.
        this.uploader.uploadFile(callback, this.file, this.key);

        return Unit.INSTANCE;
    }
}
