/*
 * Checks a WebDAV connection as a coroutine body. It sets the account and password on the client,
 * then checks whether the server directory exists and creates it when it does not. If neither call
 * throws, it launches CheckWebDavSuccessCoroutine on the main dispatcher in the same scope, which
 * updates the cloud settings screen. An IOException from either call is instead shown through an
 * error runnable on the UI thread and printed. create copies the captured values into a fresh
 * instance and stores the scope, which invokeSuspend reads, so create must run before
 * invokeSuspend, as invoke does.
 */
package app.settings.handlers;

import kotlin.ResultKt;

import app.coroutine.CoroutineState;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.zallalin.now.modules.main.settings.CloudActivity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import dalnobex.ShowErrorRunnable;
import util.ToastUtils;
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine;

import java.io.IOException;

@DebugMetadata(c = "com.zallalin.now.modules.main.settings.CloudActivity$checkWebDav$1", f = "CloudActivity.kt", l = {}, m = "invokeSuspend")
public final class CheckWebDavCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String account;
    public final CloudActivity activity;
    public final String password;
    // This is the coroutine scope handed to create; invokeSuspend launches the success step in it.
    public Object scope;
    public final String serverPath;
    public final OkHttpSardine webDavClient;

    public CheckWebDavCoroutine(OkHttpSardine webDavClient, String account, String password, String serverPath, CloudActivity activity, Continuation<? super CheckWebDavCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.webDavClient = webDavClient;
        this.account = account;
        this.password = password;
        this.serverPath = serverPath;
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CloudActivity onlyUpdateNoUi = this.activity;
        String serverPath = this.serverPath;
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        // Any failure result passed in on resume is rethrown before work starts.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        OkHttpSardine davSession = this.webDavClient;
        // Credentials are set before the first request, so both the exists check and
        // createDirectory are sent with them.
        davSession.setCredentials(this.account, this.password);
        try {
            // Lets the compiler accept the IOException catch below.
            if (false) {
                throw (IOException) null;
            }
            if (!davSession.exists(serverPath)) {
                davSession.createDirectory(serverPath);
            }
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            // This launch is reached only when neither server call threw, so the success UI never
            // follows a failed check.
            BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new CheckWebDavSuccessCoroutine(onlyUpdateNoUi, null));
        } catch (IOException e) {
            // The runnable gets the activity, the code 4 and the exception. runOnUiThread posts it
            // to the UI thread whatever thread this body runs on.
            onlyUpdateNoUi.runOnUiThread(new ShowErrorRunnable(onlyUpdateNoUi, 4, e));
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CheckWebDavCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        CheckWebDavCoroutine checkWebDavCoroutine = new CheckWebDavCoroutine(this.webDavClient, this.account, this.password, this.serverPath, this.activity, (Continuation) continuation);
        checkWebDavCoroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) checkWebDavCoroutine;
    }
}
