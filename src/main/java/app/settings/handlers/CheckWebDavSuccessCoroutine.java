package app.settings.handlers;

import app.binding.SettingsBinding2;
import app.coroutine.CoroutineState;
import app.coroutines.internal.CoroutineMetadata;
import app.coroutines.internal.SuspendBlock;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.settings.CloudActivity;

import continuation.SuspendCallback;
import core.KUnit;
import coroutines.WorkScope;
import functions.Lambda2;
import lang.NullChecks;
import util.ToastUtils;

/**
 * Main-thread step run after the WebDAV folder is confirmed; shows a toast and resets the four
 * switches.
 */
@CoroutineMetadata(c = "com.zallalin.now.modules.main.settings.CloudActivity$checkWebDav$1$1", f = "CloudActivity.kt", l = {}, m = "invokeSuspend")
public final class CheckWebDavSuccessCoroutine extends SuspendBlock implements Lambda2 {
    public final CloudActivity activity;

    public CheckWebDavSuccessCoroutine(CloudActivity cloudActivity, SuspendCallback<? super CheckWebDavSuccessCoroutine> continuation) {
        super(continuation);
        this.activity = cloudActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CloudActivity this_launch = this.activity;
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        // A failure handed to this step is rethrown before any UI is touched.
        ToastUtils.throwOnFailure(obj);
        CloudActivity cloudActivity = this_launch;
        String string = cloudActivity.getString(R.string.confirm_ok);
        NullChecks.checkValueNotNull(string, "getString(R.string.confirm_ok)");
        ToastUtils.showToast(cloudActivity, string);
        CloudActivity cloudActivity2 = this_launch;
        ((SettingsBinding2) this_launch.getBinding()).lockPref.setSwitch(true);
        ((SettingsBinding2) cloudActivity2.getBinding()).notifyPref.setSwitch(false);
        ((SettingsBinding2) cloudActivity2.getBinding()).soundPref.setSwitch(false);
        ((SettingsBinding2) cloudActivity2.getBinding()).darkModePref.setSwitch(false);
        return KUnit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CheckWebDavSuccessCoroutine) (Object) create((WorkScope) obj, (SuspendCallback) obj2)).invokeSuspend(KUnit.INSTANCE);
    }

    @Override
    public final SuspendCallback<KUnit> create(Object obj, SuspendCallback<?> continuation) {
        return (SuspendCallback<KUnit>) (SuspendCallback) new CheckWebDavSuccessCoroutine(this.activity, (SuspendCallback) continuation);
    }
}
