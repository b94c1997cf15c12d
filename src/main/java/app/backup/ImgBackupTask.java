/*
 * Zips the app's files/imgs folder into files/tempimg.zip and reports through a ResultCallback.
 * The first step is a local upload through CloudHelper.Uploader, made unless the only_cloud
 * setting is true. The second, made only when includeCloud is set, is an upload through
 * CloudServiceHolder. Each branch sends one local-step result, either directly or from the upload
 * callback, and one more for the cloud step when includeCloud is set; it uses empty messages where
 * there is no text to show. The body has no suspension point, and any throwable from it is
 * rethrown unchanged.
 */
package app.backup;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;

import com.zallalin.now.R;

import java.io.File;
import java.io.FileInputStream;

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

@DebugMetadata(c = "com.zallalin.now.library.backup.ImgBackupTask$backup$2", f = "ImgBackupTask.kt", l = {}, m = "invokeSuspend")
public final class ImgBackupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final  Context        appContext                       ;
    public final  ResultCallback listener                         ;
    public final  String         suffix                           ;
    public final  boolean        includeCloud                     ;

    public ImgBackupTask(Context context, ResultCallback listener, String suffix, Continuation continuation, boolean includeCloud) {
        super(2, continuation);
        this.appContext   = context  ;
        this.listener     = listener ;
        this.suffix       = suffix   ;
        this.includeCloud = includeCloud;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        try {
            CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(value);
            Context  context         = this.appContext;
            // The image task follows the same layout as the document task, but uses its own source
            // folder and its own temporary zip path, so the two archives do not share a file.
            String   sourceImgPath   = context.getFilesDir().getPath() + "/imgs";
            String   imgPath         = context.getFilesDir() + "/tempimg.zip";
            File     imgDir          = new File(sourceImgPath);
            boolean  cloudNeedUpload = this.includeCloud;
            ResultCallback listener  = this.listener;
            // A missing image folder reports failure with empty messages for the local step and,
            // if requested, for the cloud step.
            if (!imgDir.exists()) {
                listener.onResult("", false);
                if (cloudNeedUpload) {
                    listener.onResult("", false);
                }
                return Unit.INSTANCE;
            } else {
                if (CoroutineLauncher.zipFolder(sourceImgPath, imgPath)) {
                    boolean skipLocal = false;
                    // Creates the settings singleton lazily before reading only_cloud, which
                    // defaults to false.
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    skipLocal = HttpMethods.getBoolean(AppSettings.instance, "only_cloud", false);
                    // With only_cloud set, the local step counts as a success without any local
                    // upload; the cloud branch still runs when includeCloud is set.
                    if (skipLocal) {
                        listener.onResult("", true);
                    } else {
                        String image = BaseApplication.Companion.getInstance().getString(com.zallalin.now.R.string.image);
                        Intrinsics.checkNotNullExpressionValue(image, "BaseApplication.instance.getString(R.string.image)");
                        // For a label "Images" and the suffix "_a", the name is "Images_a.zip",
                        // matching the name the cloud branch uses.
                        String fileName = image + this.suffix + ".zip";
                        CloudHelper.Uploader.upload(context, imgPath, "backup", fileName, new Callback2() {
                            @Override
                            public void onResult(Object obj) {
                                invoke((Boolean) obj);
                            }

                            // Takes the Boolean boxed, so a null result is treated as failure
                            // instead of throwing, which differs from the document task.
                            public void invoke(Boolean saved) {
                                String msg;
                                boolean success = false;

                                // As in the document task, the success flag follows the result.
                                if (Boolean.TRUE.equals(saved)) {
                                    msg = context.getString(R.string.backup_img_success);
                                    success = true;
                                    Intrinsics.checkNotNullExpressionValue(msg, "context.getString(R.string.backup_img_success)");
                                }else{
                                    msg = context.getString(R.string.backuo_img_fail);
                                    Intrinsics.checkNotNullExpressionValue(msg, "context.getString(R.string.backuo_img_fail)");
                                }
                                listener.onResult(msg, success);
                            }
                        });
                    }
                    if (cloudNeedUpload) {
                        String image = BaseApplication.Companion.getInstance().getString(com.zallalin.now.R.string.image);
                        Intrinsics.checkNotNullExpressionValue(image, "BaseApplication.instance.getString(R.string.image)");
                        String fileName = image + this.suffix + ".zip";
                        // Uploads the same zip again; the incoming message is checked for null and
                        // then replaced by a localized cloud success or failure string.
                        CloudServiceHolder.uploadFile(new ResultCallback() {
                            @Override
                            public void onResult(String Message, boolean isSuccess) {
                                Intrinsics.checkNotNullParameter(Message, "result");
                                String string = context.getString(
                                        isSuccess
                                                ? R.string.backup_cloudimg_success
                                                : R.string.backup_cloudimg_fail);
                                Intrinsics.checkNotNullExpressionValue(string, "context.getString(if (su\u2026ing.backup_cloudimg_fail)");
                                listener.onResult(string, isSuccess);
                            }
                        }, fileName, imgPath);
                    }
                } else {
                    // If zipping fails, the local step gets the image failure message and the
                    // cloud step, if requested, gets an empty one.
                    String msg = context.getString(R.string.backuo_img_fail);
                    Intrinsics.checkNotNullExpressionValue(msg, "context.getString(R.string.backuo_img_fail)");
                    listener.onResult(msg, false);
                    if (cloudNeedUpload) {
                        listener.onResult("", false);
                    }
                }
                return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // Every throwable from the body, checked or unchecked, leaves through this rethrow
            // without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Creates a fresh instance bound to the given continuation and runs its body with Unit.
        return ((ImgBackupTask) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Carries over context, listener, suffix and the cloud flag unchanged.
        return (Continuation<Unit>) (Continuation) new ImgBackupTask(this.appContext, this.listener, this.suffix, continuation, this.includeCloud);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the original throwable is thrown as it is and the method never returns
        // normally.
        throw (T) thrown;
    }
}
