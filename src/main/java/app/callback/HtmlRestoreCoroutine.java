/*
 * Coroutine body that restores both groups of saved HTML pages: it starts the local restore, then
 * the cloud restore, each reporting to its own counting callback. Both callbacks share one IntRef
 * counter and the full name list, so the one that brings the counter to the list size triggers
 * completion. create copies every captured field into a fresh instance bound to a new
 * continuation. invoke runs that instance's invokeSuspend directly.
 */
package app.callback;

import kotlin.ResultKt;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.coroutine.CoroutineState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.documentfile.provider.DocumentFile;
import kotlin.jvm.functions.Function2;
import util.ToastUtils;
import callback.ResultCallback;
import kotlin.jvm.internal.Ref.IntRef;

@DebugMetadata(c = "com.zallalin.now.library.cloud.webdav.WebdavCloudService$showWebdavHtmlDialog$1$onItem$1", f = "WebdavCloudService.kt", l = {}, m = "invokeSuspend")
public final class HtmlRestoreCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CloudBackupManager service;
    public final Activity activity;
    public final File file;
    public final DocumentFile folder;
    public final IntRef counter;
    // Amount the local-restore callback adds to the counter; RestoreStartCallback passes the
    // number of local names here.
    public final int total;
    public final ArrayList<String> htmls;
    public final ResultCallback callback;
    // Amount the cloud-restore callback adds to the counter; RestoreStartCallback passes the
    // number of cloud names here.
    public final int batchSize;

    public HtmlRestoreCoroutine(CloudBackupManager service, Activity activity, File file, DocumentFile folder, IntRef intRef, int total, ArrayList<String> htmls, ResultCallback callback, int i, Continuation<? super HtmlRestoreCoroutine> continuation) {
        super(2, (Continuation) continuation);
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
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result; otherwise the body runs
        // through with no suspension points.
        ResultKt.throwOnFailure(obj);

        Activity activity = this.activity;
        FirstCountCallback firstCountCallback = new FirstCountCallback(counter, total, htmls, activity, callback);
        ArrayList<File> backupFiles = CloudBackupManager.backupFiles;
        CloudBackupManager service = this.service;
        // The local restore is started first, and its callback adds total to the shared counter.
        service.restoreLocalHtml(activity, file, folder, firstCountCallback);
        Activity activity2 = this.activity;
        // The cloud restore goes through the static helper with the same counter and list, adding
        // batchSize. For example, 3 local and 2 cloud names give 3 + 2 = 5, equal to htmls.size().
        CloudBackupManager.restoreCloudHtml(service, activity2, new SecondCountCallback(counter, batchSize, htmls, activity2, callback));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance for this scope and continuation and runs its body immediately with
        // Unit as the resume value.
        return ((HtmlRestoreCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HtmlRestoreCoroutine(service, activity, file, folder, counter, total, htmls, callback, batchSize, (Continuation) continuation);
    }
}
