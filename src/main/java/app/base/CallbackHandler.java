/*
 * One class serves as several callbacks, with the owner passed in as target. onActivityResult uses
 * kind to choose among three flows: forwarding a storage-access result, checking the overlay
 * permission, and finishing cloud sign-in for two providers. onChildAdded and run ignore kind and
 * cast target straight to a NodeModel or an AutoDownWebActivity. A target whose type does not
 * match the path used throws ClassCastException.
 */
package app.base;


import android.content.Intent;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.settings.handlers.CloudAuthCallback;
import app.settings.handlers.CloudResultCallback2;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.home.MainFragment;
import com.zallalin.now.modules.main.settings.CloudActivity;
import com.zallalin.now.modules.web.AutoDownWebActivity;

import kotlin.Pair;
import kotlin.Lazy;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

import kotlin.collections.MapsKt;

import ElvaNor.AliyunUploadUtils;

import com.zallalin.now.widget.treeview.model.NodeModel;

import io.reactivex.rxjava3.disposables.Disposable;

import hashing.AppSettings;

import app.cloud.backup.CloudStorage;

import util.ToastUtils;


public final class CallbackHandler implements ActivityResultCallback, Runnable, NodeModel.ChildListener {
    // kind selects which of the callbacks below this instance stands for; target is its owner.
    public final int kind;
    public final Object target;

    public CallbackHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // kind 0 expects a BaseActivity, kind 1 a MainFragment, and any other value a
        // CloudActivity. A target of another type throws ClassCastException.
        switch (kind) {
            case 0:
                BaseActivity activity = (BaseActivity) target;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A result code of -1 is Activity.RESULT_OK. A missing Intent or any other code
                // shows the no-permission toast; otherwise the result goes to the activity's own
                // onActivityResult under REQUEST_STORAGE_ACCESS.
                if (result.getData() == null || result.getResultCode() != -1) {
                    String string = activity.getString(R.string.hasnot_permis);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.hasnot_permis)");
                    ToastUtils.show(activity, string);
                } else activity.onActivityResult(BaseActivity.REQUEST_STORAGE_ACCESS, result.getResultCode(), result.getData());
                break;
            case 1:
                MainFragment fragment = (MainFragment) target;
                ActivityResult overlayResult = (ActivityResult) obj;
                MainFragment.Companion companion = MainFragment.COMPANION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The returned result is not inspected. The permission is checked again directly,
                // so the service starts only if drawing over other apps is now allowed.
                if (Settings.canDrawOverlays(fragment.requireContext())) {
                    fragment.startFloatCopyService();
                }
                break;
            default:
                // The two extras are checked independently, so a single result carrying both would
                // trigger the token exchange and the token save.
                CloudActivity cloudActivity = (CloudActivity) target;
                ActivityResult cloudResult = (ActivityResult) obj;
                int i = CloudActivity.requestFlag;
                Intrinsics.checkNotNullParameter(cloudActivity, "this$0");
                Intent intent = cloudResult.getData();
                if (intent != null) {
                    String stringExtra = intent.getStringExtra("aliyun_code");
                    if (stringExtra != null) {
                        byte[] bytes = AliyunUploadUtils.chunkBuffer;
                        String random = cloudActivity.random;
                        // The code verifier must have been set before the sign-in flow started; if
                        // it is null, this throws instead of posting.
                        if (random == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("random");
                            throw null;
                        }
                        // Exchange the authorization code for an access token, using the stored code verifier.
                        AliyunUploadUtils.AliyunFileApi.post(new CloudAuthCallback(cloudActivity),
                                AppSettings.getString("aliyunpan_api_url", "https://openapi.alipan.com") + "/oauth/access_token",
                                MapsKt.mapOf(new Pair<>("client_id", "YOUR_CLIENT_ID"),
                                        new Pair<>("code", stringExtra),
                                        new Pair<>("code_verifier", random),
                                        new Pair<>("grant_type", "authorization_code")), false);
                    }
                }
                Intent intent2 = cloudResult.getData();
                if (intent2 != null) {
                    String stringExtra2 = intent2.getStringExtra("baidu_access_token");
                    if (stringExtra2 != null) {
                        // Creates the AppSettings singleton if none exists yet, before the token
                        // is saved.
                        if (AppSettings.instance == null) {
                            AppSettings.instance = new AppSettings();
                        }
                        Intrinsics.checkNotNull(AppSettings.instance);
                        AppSettings.saveString("baidupan_token", stringExtra2);
                        Object source = CloudStorage.INSTANCE;
                        // After the token is stored, a folder named html is created through the
                        // cloud API, and the outcome is reported to CloudResultCallback2 for this
                        // activity.
                        CloudStorage.CloudApi.createFolder(new CloudResultCallback2(cloudActivity), "html");
                    }
                }
                break;
        }
    }

    @Override
    public final void onChildAdded(NodeModel child) {
        NodeModel node = (NodeModel) target;
        if (child.getParentNode() == null) node.getChildNodes().add(child);
    }

    @Override
    public final void run() {
        AutoDownWebActivity activity = (AutoDownWebActivity) target;
        int loadState = 0;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.saveOfflineFile();
        Disposable disposable = activity.disposable;
        if (disposable != null) disposable.dispose();
    }
}
