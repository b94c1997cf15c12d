package app.settings.handlers;

import app.coroutine.CoroutineState;
import app.coroutines.internal.CoroutineMetadata;
import app.coroutines.internal.SuspendBlock;

import com.zallalin.now.modules.main.settings.CloudActivity;

import continuation.SuspendCallback;
import core.KUnit;
import coroutines.CoroutineDispatchers;
import coroutines.WorkScope;
import dispatch.Dispatcher;
import functions.Lambda2;
import launcher.CoroutineLauncher;
import mainthread.MainContext;
import ui.ShowErrorRunnable;
import util.ToastUtils;
import webdav.DavSession;

import java.io.IOException;

/**
 * Background body of checkWebDav: signs in, makes sure the server folder exists, then reports
 * success on the main thread.
 */
@CoroutineMetadata(c = "com.zallalin.now.modules.main.settings.CloudActivity$checkWebDav$1", f = "CloudActivity.kt", l = {}, m = "invokeSuspend")
public final class CheckWebDavCoroutine extends SuspendBlock implements Lambda2 {
    public final String account;
    public final CloudActivity activity;
    public final String password;
    public Object scope;
    public final String serverPath;
    public final DavSession webDavClient;

    public CheckWebDavCoroutine(DavSession webDavClient, String account, String password, String serverPath, CloudActivity activity, SuspendCallback<? super CheckWebDavCoroutine> continuation) {
        super(continuation);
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
        // Rethrows a failure result passed to this step before any network work starts.
        ToastUtils.throwOnFailure(obj);
        WorkScope coroutineScope = (WorkScope) this.scope;
        DavSession davSession = this.webDavClient;
        // Credentials must be set before exists or createDirectory, since both talk to the server.
        davSession.setCredentials(this.account, this.password);
        try {
            // Lets the compiler accept the IOException catch below.
            if (false) {
                throw (IOException) null;
            }
            // An existing folder is kept; only a missing one is created, so repeated checks are
            // harmless.
            if (!davSession.exists(serverPath)) {
                davSession.createDirectory(serverPath);
            }
            Dispatcher dispatcher = CoroutineDispatchers.BACKGROUND;
            // UI updates run on the main context because this body runs off it.
            CoroutineLauncher.launch(coroutineScope, MainContext.INSTANCE, new CheckWebDavSuccessCoroutine(onlyUpdateNoUi, null), 2);
        } catch (IOException e) {
            // Any IO failure, whether in the existence check or in folder creation, is shown on
            // the UI thread and the success path is skipped.
            onlyUpdateNoUi.runOnUiThread(new ShowErrorRunnable(onlyUpdateNoUi, 4, e));
            e.printStackTrace();
        }
        return KUnit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance bound to the given scope and runs it right away.
        return ((CheckWebDavCoroutine) (Object) create((WorkScope) obj, (SuspendCallback) obj2)).invokeSuspend(KUnit.INSTANCE);
    }

    @Override
    public final SuspendCallback<KUnit> create(Object obj, SuspendCallback<?> continuation) {
        CheckWebDavCoroutine checkWebDavCoroutine = new CheckWebDavCoroutine(this.webDavClient, this.account, this.password, this.serverPath, this.activity, (SuspendCallback) continuation);
        // The scope is kept so the success coroutine can be launched as its child.
        checkWebDavCoroutine.scope = obj;
        return (SuspendCallback<KUnit>) (SuspendCallback) checkWebDavCoroutine;
    }
}
