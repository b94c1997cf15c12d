/*
 * A suspend block bound to an AutoDownWebActivity, a file path and a file name. invoke makes a
 * fresh instance through create and runs its invokeSuspend with Unit. That run hands the three
 * values to CloudHelper.Uploader.upload under the type "html", with an ActivityResultCallback on
 * the owner. The block itself returns Unit.
 */
package com.zallalin.now.modules.web;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import hashing.CloudHelper;

import kotlin.Unit;

/**
 * The metadata ties this class to the saveOfflineFile block of AutoDownWebActivity for coroutine
 * debugging; l is empty because the block has no suspension points.
 */
@DebugMetadata(
        c = "com.zallalin.now.modules.web.AutoDownWebActivity$saveOfflineFile$1$1$1",
        f = "AutoDownWebActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class AutoDownWebTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // 引用了外部 AutoDownWebActivity
    public final AutoDownWebActivity owner;
    // 保存时文件的路径
    public final String filePath;
    // 文件名称
    public final String fileName;

    /**
     * 重写 SuspendLambda 的 invokeSuspend 方法
     * @return Object
     */
    @Override
    public final Object invokeSuspend(Object result) {
        Object t = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is thrown here before any file work starts.
        ResultKt.throwOnFailure(result);
        // Passes the saved archive path and name to FileStore with the "html" type; the outcome
        // comes back through ActivityResultCallback.
        CloudHelper.Uploader.upload(
                owner,
                filePath,
                "html",
                fileName,
                new ActivityResultCallback(owner)
        );
        // The block never suspends and completes in one step.
        return Unit.INSTANCE;
    }

    /**
     * 协程启动块
     * @param continuation
     * @return
     */
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A fresh instance copies the same owner, path and name so each run keeps its own
        // continuation.
        AutoDownWebActivity activity = this.owner;
        String path = this.filePath;
        String name = this.fileName;
        return (Continuation<Unit>) (Continuation) new AutoDownWebTask(activity, path, name,
                (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // scope must be a CoroutineScope or the cast throws. Unit is passed as the result, so
        // throwOnFailure lets the run go on.
        return ((AutoDownWebTask) (Object) this.create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    /**
     * 构造函数，三个参数初始化父类SuspendLambda
     * @param owner：外部AutoDownWebActivity实例
     * @param filePath：文件路径
     * @param fileName：文件名称
     * @param continuation：Continuation<? super AutoDownWebTask>
     */
    public AutoDownWebTask(
            AutoDownWebActivity owner,
            String filePath,
            String fileName,
            Continuation<? super AutoDownWebTask> continuation) {
        // Arity 2 matches Function2: invoke takes the scope and the continuation.
        super(2, (Continuation) continuation);
        this.owner = owner;
        this.filePath = filePath;
        this.fileName = fileName;
    }
}
