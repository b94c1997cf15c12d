/*
 * A coroutine body that uploads a page's HTML. It holds the activity, a file name and the HTML
 * text. When run, it passes them to CloudHelper.Uploader.upload with the type "html" and a
 * SaveOfflineCallback, which reports the boolean outcome on the UI thread. invoke and create
 * follow the suspend-lambda pattern of building a fresh instance per launch and then running it.
 */
package app.ideas;

import com.zallalin.now.modules.web.WebDetailActivity;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import hashing.CloudHelper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import util.ToastUtils;

@DebugMetadata(c = "com.zallalin.now.modules.web.WebDetailActivity$saveOfflineFile$1$1", f = "WebDetailActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveOfflineHtmlContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WebDetailActivity activity;
    public final String fileName;
    public final String htmlContent;

    public SaveOfflineHtmlContinuation(WebDetailActivity webDetailActivity, String str, String str2, Continuation<? super SaveOfflineHtmlContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.activity = webDetailActivity;
        this.fileName = str;
        this.htmlContent = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance through create and runs it straight away with Unit as
        // the resume value.
        return ((SaveOfflineHtmlContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        kotlin.ResultKt.throwOnFailure(obj);
        WebDetailActivity webDetailActivity = this.activity;
        // The body has no suspension point, so it finishes in one step and returns Unit. The
        // upload's own outcome comes through the callback rather than as this return value.
        CloudHelper.Uploader.upload(webDetailActivity, this.fileName, "html", this.htmlContent, new SaveOfflineCallback(webDetailActivity));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies the three captured values into the new instance, so each run works on its own
        // state.
        return (Continuation) new SaveOfflineHtmlContinuation(this.activity, this.fileName, this.htmlContent, (Continuation) continuation);
    }
}
