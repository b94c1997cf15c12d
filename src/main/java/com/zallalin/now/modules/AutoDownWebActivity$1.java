/*
 * Coroutine block that saves an offline page. Given the activity, a file path and a file name, it
 * asks FileStore to save the file under the html type. It passes a callback that reports the
 * outcome on the UI thread. The block never suspends, so one invokeSuspend call does all the work
 * and completes with Unit.
 */
package com.zallalin.now.modules;

import common.Helpers;

import context.Continuation;

import core.FileStore;

import coroutineimpl.DebugMetadata;
import coroutineimpl.SuspendLambda;

import coroutines.CoroutineScope;

import functions.Function2;

import intrinsics.CoroutineState;

import lang.Unit;

@DebugMetadata(c = "com.zallalin.now.modules.AutoDownWebActivity$saveOfflineFile$1$1$1", f = "AutoDownWebActivity.kt", l = {}, m = "invokeSuspend")
public final class AutoDownWebActivity$1 extends SuspendLambda implements Function2 {

    public final String filePath;

    public final String fileName;

    public final AutoDownWebActivity activity;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Builds a fresh block with the same activity, path and name, bound to the new
        // continuation; the incoming value is not used.
        return (Continuation<Unit>) (Continuation) new AutoDownWebActivity$1(this.activity, this.filePath, this.fileName, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        Helpers.throwOnFailure(result);
        AutoDownWebActivity autoDownWebActivity = this.activity;
        FileStore.Companion.saveFile(autoDownWebActivity, this.filePath, "html", this.fileName, new AutoDownWebActivity$1$OfflineSaveCallback(autoDownWebActivity));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates the block for this call and runs it at once with Unit as the resume value.
        return ((AutoDownWebActivity$1) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public AutoDownWebActivity$1(AutoDownWebActivity autoDownWebActivity, String filePath, String fileName, Continuation<? super AutoDownWebActivity$1> continuation) {
        super(continuation);
        this.activity = autoDownWebActivity;
        this.filePath = filePath;
        this.fileName = fileName;
    }
}
