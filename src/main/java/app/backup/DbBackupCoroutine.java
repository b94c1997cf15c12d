/*
 * Runs a database backup as a coroutine body. It derives a source name from the app name, the
 * database name and ".db", then may start a local copy through CloudHelper.Uploader and a cloud
 * upload through CloudServiceHolder. Both outcomes go to the same listener, each through its own
 * wrapper that supplies a localized message. A single run can therefore call the listener twice.
 * The "only_cloud" setting replaces the local copy with an immediate empty success report.
 */
package app.backup;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import app.common.AppInfo;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import hashing.AppSettings;
import hashing.CloudHelper;

import app.util.crypto.HttpMethods;

import util.ToastUtils;

import kotlin.Unit;
import kotlin.Lazy;

import callback.ResultCallback;

import GalbeFen.CloudServiceHolder;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zallalin.now.library.backup.DbBackupTask$backup$2", f = "DbBackupTask.kt", l = {}, m = "invokeSuspend")
public final class DbBackupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String dbName;
    public final String backupDir;
    public final ResultCallback listener;
    public final boolean uploadToCloud;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was resumed with a failure, before any backup work
        // starts.
        kotlin.ResultKt.throwOnFailure(result);
        StringBuilder builder = new StringBuilder();
        Lazy settingsSource = AppInfo.settingsSource;
        String sourceDir = HttpMethods.concat(builder.append(AppInfo.Companion.getAppName()), this.dbName, ".db");
        // The shared AppSettings instance is created on first use, so the read below always has an
        // instance to read from.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }

        boolean onlyCloudBackup = HttpMethods.getBoolean(AppSettings.instance, "only_cloud", false);
        // The local copy is skipped when only cloud backups are wanted
        if (!onlyCloudBackup) {
            CloudHelper.Uploader.upload(this.context, this.backupDir, "backup", sourceDir, new BackupResultCallback(this.context, this.listener));
        } else {
            // The listener still gets an empty successful result here, so a caller waiting for the
            // local outcome is not left without one.
            this.listener.onResult("", true);
        }

        // The cloud upload does not depend on only_cloud. With only_cloud on and uploadToCloud
        // off, the listener receives just ("", true).
        if (this.uploadToCloud) {
            CloudBackupCallback cloudCallback = new CloudBackupCallback(this.context, this.listener);
            CloudServiceHolder.uploadFile(cloudCallback, sourceDir, this.backupDir);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh coroutine bound to the given completion and runs its body straight away
        // with Unit as the resume value.
        return ((DbBackupCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Every captured field is copied into the new instance; the scope argument passed to
        // create is not used.
        DbBackupCoroutine coroutine = new DbBackupCoroutine(this.context, this.listener, this.dbName, this.backupDir, completion, this.uploadToCloud);
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    public DbBackupCoroutine(Context context, ResultCallback listener, String dbName, String backupDir, Continuation continuation, boolean uploadToCloud) {
        super(2, continuation);
        this.dbName = dbName;
        this.context = context;
        this.backupDir = backupDir;
        this.listener = listener;
        this.uploadToCloud = uploadToCloud;
    }
}
