/*
 * Zips the app's files/documents folder into files/tempdocuments.zip and reports the outcome
 * through a ResultCallback in up to two steps. The first is a local upload through
 * CloudHelper.Uploader, which is skipped when the only_cloud setting is true. The second, made
 * only when includeCloud is set, is an upload through CloudServiceHolder. Each branch sends one
 * result for the local step, either directly or from the upload callback, and one more for the
 * cloud step when includeCloud is set. The body never suspends; create and invoke only copy the
 * fields into a fresh instance and run it.
 */
package app.backup;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.zallalin.now.R;

import java.io.File;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import hashing.AppSettings;

import hashing.CloudHelper;

import callback.Callback2;

import callback.ResultCallback;

import util.ToastUtils;

import compress.CoroutineLauncher;

import app.util.crypto.HttpMethods;

import GalbeFen.CloudServiceHolder;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import application.BaseApplication;

@DebugMetadata(c = "com.zallalin.now.library.backup.DocumentsBackupTask$backup$2", f = "DocumentsBackupTask.kt", l = {}, m = "invokeSuspend")
public final class DocumentsBackupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final  Context        appContext                       ;
    public final  ResultCallback listener                         ;
    // Appended to the localized document label to form the uploaded file name.
    public final  String         suffix                           ;
    // When true, the listener also receives a result for the cloud upload.
    public final  boolean        includeCloud                     ;

    public DocumentsBackupTask(Context appContext, ResultCallback listener, String suffix, Continuation continuation, boolean includeCloud) {
        super(2, continuation);
        this.appContext   = appContext  ;
        this.suffix       = suffix      ;
        this.listener     = listener    ;
        this.includeCloud = includeCloud;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the value passed in carries a failure; the starter in BackupHelper passes
        // Unit.
        kotlin.ResultKt.throwOnFailure(value);
        Context context         = this.appContext;
        String  docZipDir       = context.getFilesDir() + "/tempdocuments.zip";
        String  sourceDocPath   = context.getFilesDir().getPath() + "/documents";
        File    docFile         = new File(sourceDocPath);
        boolean cloudNeedUpload = this.includeCloud;
        ResultCallback listener = this.listener;
        // Without a documents folder nothing is zipped, and the local step, plus the cloud step if
        // requested, is reported as failed with an empty message.
        if (!docFile.exists()) {
            listener.onResult("", false);
            if (cloudNeedUpload) {
                listener.onResult("", false);
            }
            return Unit.INSTANCE;
        } else {
            if (CoroutineLauncher.zipFolder(sourceDocPath, docZipDir)) {
                boolean skipLocal = false;
                // Creates the AppSettings singleton on first use, before only_cloud is read with a
                // default of false.
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                skipLocal = HttpMethods.getBoolean(AppSettings.instance, "only_cloud", false);
                // With only_cloud set, the local step is reported as a success with an empty
                // message and no local upload is made; the cloud upload below still depends only
                // on includeCloud.
                if (skipLocal) {
                    listener.onResult("", true);
                } else {
                    String document = BaseApplication.Companion.getInstance().getString(com.zallalin.now.R.string.document);
                    Intrinsics.checkNotNullExpressionValue(document, "BaseApplication.instance\u2026String(R.string.document)");
                    // For a label "Documents" and the suffix "_a", the name is "Documents_a.zip";
                    // the cloud branch builds the same name.
                    String fileName = document + this.suffix + ".zip";
                    CloudHelper.Uploader.upload(context, docZipDir, "backup", fileName, new Callback2() {
                        @Override
                        public void onResult(Object obj) {
                            // A null result fails this unboxing with an exception.
                            invoke(((Boolean) obj).booleanValue());
                        }

                        public void invoke(boolean result) {
                            String msg = result
                                    ? context.getString(R.string.backup_doc_success)
                                    : context.getString(R.string.backup_doc_fail);
                            Intrinsics.checkNotNullExpressionValue(msg, result
                                    ? "context.getString(R.string.backup_doc_success)"
                                    : "context.getString(R.string.backup_doc_fail)");
                            // Passes the save result along with the matching message.
                            listener.onResult(msg, result);
                        }
                    });
                }
                if (cloudNeedUpload) {
                    String document = BaseApplication.Companion.getInstance().getString(com.zallalin.now.R.string.document);
                    Intrinsics.checkNotNullExpressionValue(document, "BaseApplication.instance\u2026String(R.string.document)");
                    String fileName = document + this.suffix + ".zip";
                    // Both uploads read the same zip file. The incoming message is checked for
                    // null but is replaced by a localized cloud success or failure string.
                    CloudServiceHolder.uploadFile(new ResultCallback() {
                        @Override
                        public void onResult(String Message, boolean isSuccess) {
                            Intrinsics.checkNotNullParameter(Message, "result");
                            int i = isSuccess
                                    ? R.string.backup_clouddoc_success
                                    : R.string.backup_clouddoc_fail;
                            String string = context.getString(i);
                            Intrinsics.checkNotNullExpressionValue(string, "context.getString(if (su\u2026ing.backup_clouddoc_fail)");
                            listener.onResult(string, isSuccess);
                        }
                    }, fileName, docZipDir);
                }
            } else {
                // If zipping fails, the local step gets the document failure message and the cloud
                // step, if requested, gets an empty one.
                String msg = context.getString(R.string.backup_doc_fail);
                Intrinsics.checkNotNullExpressionValue(msg, "context.getString(R.string.backup_doc_fail)");
                listener.onResult(msg, false);
                if (cloudNeedUpload) {
                    listener.onResult("", false);
                }
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh instance for the given scope and continuation and runs its body with
        // Unit.
        return ((DocumentsBackupTask) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Copies all four fields, so the new instance repeats exactly the same backup.
        return (Continuation<Unit>) (Continuation) new DocumentsBackupTask(this.appContext, this.listener, this.suffix, continuation, this.includeCloud);
    }
}
