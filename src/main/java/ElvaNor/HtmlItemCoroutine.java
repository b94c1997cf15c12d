/*
 * Runs both halves of an HTML restore from a coroutine without suspending. It starts the local
 * restore through restoreLocalHtml and the cloud restore through restoreCloudHtml, each with its
 * own completion listener. The two listeners share one counter, to which they add batchSize and
 * count respectively. Whichever result brings the total exactly to the size of the local HTML list
 * posts the completion to the UI thread.
 */
package ElvaNor;

import kotlin.ResultKt;

import android.app.Activity;

import com.zallalin.now.bean.AliyunFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.documentfile.provider.DocumentFile;
import callback.ResultCallback;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.IntRef;
import kotlinx.coroutines.CoroutineScope;
import util.ToastUtils;

@DebugMetadata(c = "com.zallalin.now.library.cloud.aliyun.AliyunCloudService$showAliyunHtmlDialog$1$onItem$1", f = "AliyunCloudService.kt", l = {}, m = "invokeSuspend")
public final class HtmlItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CloudBackupManager service;
    public final Activity activity;
    public final File file;
    public final DocumentFile backupFile;
    public final List<AliyunFile> files;
    public final IntRef counter;
    public final int batchSize;
    public final ArrayList<String> localHtmls;
    public final ResultCallback listener;
    // Amount the cloud listener adds per result; batchSize is the amount the local listener adds.
    public final int count;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance through create and runs it at once. The copy
        // receives the same counter, list and listener objects, so progress still accumulates in
        // one place.
        return ((HtmlItemCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public HtmlItemCoroutine(CloudBackupManager aliyunCloudService, Activity activity, File file, DocumentFile backupFile, List<AliyunFile> list, IntRef intRef, int i, ArrayList<String> arrayList, ResultCallback resultCallback, int i2, Continuation<? super HtmlItemCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.service = aliyunCloudService;
        this.activity = activity;
        this.file = file;
        this.backupFile = backupFile;
        this.files = list;
        this.counter = intRef;
        this.batchSize = i;
        this.localHtmls = arrayList;
        this.listener = resultCallback;
        this.count = i2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failure result; otherwise the body runs to the end
        // in one step and never returns COROUTINE_SUSPENDED.
        ResultKt.throwOnFailure(obj);
        Activity activity = this.activity;
        BatchCompletionListener localListener = new BatchCompletionListener(this.counter, this.batchSize, this.localHtmls, activity, this.listener);
        HashMap<String, AliyunFile> hashMap = CloudBackupManager.aliyunFileMap;
        CloudBackupManager aliyunCloudService = this.service;
        // The local restore starts before the cloud one, but completion depends only on the
        // counter total. For example, with batchSize 2, count 3 and 5 local names, the total
        // reaches 5 after one result from each side.
        aliyunCloudService.restoreLocalHtml(activity, this.file, this.backupFile, localListener);
        Activity activity2 = this.activity;
        CloudBackupManager.restoreCloudHtml(aliyunCloudService, activity2, this.files, new BatchCompletionNotifier(this.counter, this.count, this.localHtmls, activity2, this.listener));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HtmlItemCoroutine(this.service, this.activity, this.file, this.backupFile, this.files, this.counter, this.batchSize, this.localHtmls, this.listener, this.count, (Continuation) continuation);
    }
}
