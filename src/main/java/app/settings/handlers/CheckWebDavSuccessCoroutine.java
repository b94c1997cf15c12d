/*
 * Runs on the main dispatcher after a WebDAV check succeeds. It shows a confirmation toast and
 * sets four switch preferences: the lock switch on, and the notify, sound and dark-mode switches
 * off. It holds only the activity and never suspends, so invokeSuspend finishes in one pass and
 * returns Unit.
 */
package app.settings.handlers;

import kotlin.ResultKt;

import app.binding.SettingsBinding2;
import app.coroutine.CoroutineState;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.CloudActivity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import util.ToastUtils;

@DebugMetadata(c = "com.zallalin.now.modules.main.settings.CloudActivity$checkWebDav$1$1", f = "CloudActivity.kt", l = {}, m = "invokeSuspend")
public final class CheckWebDavSuccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CloudActivity activity;

    public CheckWebDavSuccessCoroutine(CloudActivity cloudActivity, Continuation<? super CheckWebDavSuccessCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = cloudActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CloudActivity this_launch = this.activity;
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        // A failure result is rethrown before any view is touched.
        ResultKt.throwOnFailure(obj);
        CloudActivity cloudActivity = this_launch;
        String string = cloudActivity.getString(R.string.confirm_ok);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.confirm_ok)");
        ToastUtils.showToast(cloudActivity, string);
        // The binding's views are changed here, which is why the launcher picks the main
        // dispatcher.
        CloudActivity cloudActivity2 = this_launch;
        ((SettingsBinding2) this_launch.getBinding()).lockPref.setSwitch(true);
        ((SettingsBinding2) cloudActivity2.getBinding()).notifyPref.setSwitch(false);
        ((SettingsBinding2) cloudActivity2.getBinding()).soundPref.setSwitch(false);
        ((SettingsBinding2) cloudActivity2.getBinding()).darkModePref.setSwitch(false);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CheckWebDavSuccessCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is ignored because this body never reads one; each call builds a
        // fresh instance bound to the same activity.
        return (Continuation<Unit>) (Continuation) new CheckWebDavSuccessCoroutine(this.activity, (Continuation) continuation);
    }
}
