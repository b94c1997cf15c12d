package app.callback;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;

import app.coroutines.internal.DebugMetadata;
import app.coroutines.internal.SuspendLambda;
import app.coroutine.CoroutineState;
import async.CoroutineScope;
import core.KUnit;
import coroutines.Continuation;
import entity.BackupFile;
import functions.Function2;
import json.ToastUtils;
import listener.ResultCallback;
import refs.IntRef;

/**
 * Background task that starts the local and the cloud HTML restores together, sharing one counter
 * to detect when both finish.
 */
@DebugMetadata(c = "com.zallalin.now.library.cloud.webdav.WebdavCloudService$showWebdavHtmlDialog$1$onItem$1", f = "WebdavCloudService.kt", l = {}, m = "invokeSuspend")
public final class HtmlRestoreCoroutine extends SuspendLambda implements Function2 {
    public final CloudBackupManager service;
    public final Activity activity;
    public final File file;
    public final BackupFile folder;
    public final IntRef counter;
    public final int total;
    public final ArrayList<String> htmls;
    public final ResultCallback callback;
    public final int batchSize;

    public HtmlRestoreCoroutine(CloudBackupManager service, Activity activity, File file, BackupFile folder, IntRef intRef, int total, ArrayList<String> htmls, ResultCallback callback, int i, Continuation<? super HtmlRestoreCoroutine> continuation) {
        super(continuation);
        this.service = service;
        this.activity = activity;
        this.file = file;
        this.folder = folder;
        this.counter = intRef;
        this.total = total;
        this.htmls = htmls;
        this.callback = callback;
        this.batchSize = i;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unused; this body never suspends.
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure.
        ToastUtils.throwOnFailure(obj);

        Activity activity = this.activity;
        // The local restore callback is given total as its step, and the cloud one batchSize, so
        // each adds its own list's size to the counter.
        FirstCountCallback firstCountCallback = new FirstCountCallback(counter, total, htmls, activity, callback);
        ArrayList<File> backupFiles = CloudBackupManager.backupFiles;
        CloudBackupManager service = this.service;
        // Both restores start without waiting, so their callbacks may run in either order and
        // touch the shared counter from different threads.
        service.restoreLocalHtml(activity, file, folder, firstCountCallback);
        Activity activity2 = this.activity;
        CloudBackupManager.restoreCloudHtml(service, activity2, new SecondCountCallback(counter, batchSize, htmls, activity2, callback));
        return KUnit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for each invocation and runs it at once.
        return ((HtmlRestoreCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(KUnit.INSTANCE);
    }

    @Override
    public final Continuation<KUnit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<KUnit>) (Continuation) new HtmlRestoreCoroutine(service, activity, file, folder, counter, total, htmls, callback, batchSize, (Continuation) continuation);
    }
}
