/*
 * Coroutine body that checks S3 access by asking the client to create an html folder, with
 * CloudCheckCallback handling the outcome. It does no suspending work itself: invokeSuspend starts
 * the asynchronous call and returns Unit at once. invoke builds a fresh instance through create
 * with the given continuation and runs it, so each launch uses its own copy.
 */
package app.settings.handlers;

import kotlin.ResultKt;

import com.zallalin.now.modules.main.settings.CloudActivity;

import app.cloud.s3.UniversalS3Client;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import util.ToastUtils;

@DebugMetadata(c = "com.zallalin.now.modules.main.settings.CloudActivity$checkS3$1", f = "CloudActivity.kt", l = {}, m = "invokeSuspend")
public final class CloudCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UniversalS3Client $scope;
    public final CloudActivity activity;

    public CloudCheckCoroutine(UniversalS3Client universalS3Client, CloudActivity cloudActivity, Continuation<? super CloudCheckCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$scope = universalS3Client;
        this.activity = cloudActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // create copies the captured client and activity into a new instance tied to the new
        // continuation; the scope argument is not kept.
        return (Continuation<Unit>) (Continuation) new CloudCheckCoroutine(this.$scope, this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine is resumed with a failure, it is rethrown here before any request is
        // made.
        ResultKt.throwOnFailure(p0);
        final CloudActivity cloudActivity = this.activity;
        UniversalS3Client scope = this.$scope;
        CloudCheckCallback callback = new CloudCheckCallback(scope, cloudActivity);
        scope.createFolder(callback, "html");
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((CloudCheckCoroutine) (Object) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }
}
