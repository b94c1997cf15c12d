/*
 * One click handler serving four unrelated actions, with mode deciding how its three untyped
 * arguments are cast and used. Mode 0 reports a chosen index from a bottom sheet. Mode 1 adds a
 * new child node to a mind-map tree from text input. Mode 2 either asks for a model name by hand
 * or fetches a provider's model list over HTTP. Any other mode applies a theme choice. Callers
 * must pass objects whose types match their mode's casts, or onClick fails with a
 * ClassCastException.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import app.binding.ModeSwitchBinding;
import app.binding.SettingsBinding3;

import callback.Callback2;

import com.zallalin.now.R;
import com.zallalin.now.bean.TreeNode;
import com.zallalin.now.modules.edit.MindMapEditActivity;
import com.zallalin.now.modules.main.settings.AiSettingActivity;
import com.zallalin.now.modules.main.settings.ModelListener;
import com.zallalin.now.modules.main.settings.ResultListener;
import com.zallalin.now.modules.main.settings.SelectThemeActivity;

import hashing.AppSettings;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.concurrent.TimeUnit;

import com.zallalin.now.widget.treeview.model.NodeModel;

import app.callback.CloudResponseCallback;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.util.crypto.Prefs;

import kotlin.reflect.KProperty;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.zallalin.now.widget.treeview.TreeViewEditor;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import util.ToastUtils;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Argument order differs from field order: the first parameter goes to arg2 and the second to
     * arg1, matching the casts in mode 0, mode 1 and the default branch.
     */
    public SettingsClickListener(Object obj, Object obj2, Object obj3, int mode) {
        this.mode = mode;
        this.arg2 = obj;
        this.arg1 = obj2;
        this.arg3 = obj3;
    }

    /**
     * Dedicated mode-2 form: the api type ref, the settings activity and the model ref land
     * exactly where case 2 casts them.
     */
    public SettingsClickListener(IntRef apiType, AiSettingActivity aiSettingActivity, ObjectRef apiModel) {
        this.mode = 2;
        this.arg1 = apiType;
        this.arg2 = aiSettingActivity;
        this.arg3 = apiModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Status flags for case 2: noUrl starts clear and is set when no endpoint applies; noKey
        // starts set and is cleared once a key is found.
        int noUrl = 0;
        int noKey = 1;
        switch (this.mode) {
            case 0:
                Callback2 callback2 = (Callback2) this.arg2;
                IntRef intRef = (IntRef) this.arg1;
                BottomSheetDialog bottomDialog = (BottomSheetDialog) this.arg3;
                Intrinsics.checkNotNullParameter(callback2, "$listener");
                Intrinsics.checkNotNullParameter(intRef, "$selectIndex");
                Intrinsics.checkNotNullParameter(bottomDialog, "$dialog");
                // The listener gets a two-element array whose first slot is always 1 and whose
                // second is the current selection, e.g. {1, 3} when index 3 is chosen.
                callback2.onResult(new int[]{1, intRef.element});
                bottomDialog.dismiss();
                return;
            case 1:
                ModeSwitchBinding modeSwitchBinding = (ModeSwitchBinding) this.arg2;
                MindMapEditActivity mindMapEditActivity = (MindMapEditActivity) this.arg1;
                AppCompatDialog inputDialog = (AppCompatDialog) this.arg3;
                KProperty<?>[] kPropertyArr = MindMapEditActivity.properties;
                Intrinsics.checkNotNullParameter(modeSwitchBinding, "$binding");
                Intrinsics.checkNotNullParameter(mindMapEditActivity, "this$0");
                Intrinsics.checkNotNullParameter(inputDialog, "$dialog");
                String text = ((EditText) modeSwitchBinding.emptyView).getText().toString();
                // Empty input shows a toast and returns without dismissing, so the dialog stays
                // open for another try.
                if (TextUtils.isEmpty(text)) {
                    String message = mindMapEditActivity.getString(R.string.cannot_null);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.cannot_null)");
                    ToastUtils.show(mindMapEditActivity, message);
                    return;
                }
                inputDialog.dismiss();
                NodeModel mutableTreeViewItem = new NodeModel<>(new TreeNode(text));
                TreeViewEditor treeEditor = mindMapEditActivity.treeEditor;
                if (treeEditor != null) {
                    // The new node becomes a child of the current selection only when the tree
                    // editor exists.
                    treeEditor.addChild(mindMapEditActivity.selectedTreeNode, mutableTreeViewItem);
                }
                // The new node is selected even when no editor was present, so the next add nests
                // under it.
                mindMapEditActivity.selectedTreeNode = mutableTreeViewItem;
                return;
            case 2:
                IntRef apiType = (IntRef) this.arg1;
                AiSettingActivity aiSettingActivity = (AiSettingActivity) this.arg2;
                ObjectRef valueRef = (ObjectRef) this.arg3;
                int defaultApiType = AiSettingActivity.DEFAULT_API_TYPE;
                Intrinsics.checkNotNullParameter(apiType, "$apiType");
                Intrinsics.checkNotNullParameter(aiSettingActivity, "this$0");
                Intrinsics.checkNotNullParameter(valueRef, "$apiModel");
                // Type 5 lets the user type a model name instead of querying a server. This check
                // reads the captured ref, while the endpoint below comes from the stored
                // preference.
                if (apiType.element == 5) {
                    String title = aiSettingActivity.getString(R.string.ai_model);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.ai_model)");
                    DialogUtils.showInputDialog(aiSettingActivity, title, "", new ModelListener(aiSettingActivity, valueRef));
                    return;
                }
                String loadingText = aiSettingActivity.getString(R.string.ai_loading);
                Intrinsics.checkNotNullExpressionValue(loadingText, "getString(R.string.ai_loading)");
                // The loading indicator is shown before the URL and key checks, and both early
                // failures below report through the same ResultListener.
                aiSettingActivity.showLoading(loadingText, true);
                ResultListener resultListener = new ResultListener(aiSettingActivity, valueRef);
                // AppSettings.instance is created lazily before each use, both here and in the
                // theme branch.
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                String url = "";
                // Stored types 0 to 4 each map to one provider's model-list endpoint; any other
                // value leaves url empty, e.g. 7 yields an empty string.
                switch (Prefs.getInt(AppSettings.instance, "deepseek_api_type", 0)) {
                    case 0:
                        url = "https://api.deepseek.com/models";
                        break;
                    case 1:
                        url = "https://api.moonshot.cn/v1/models";
                        break;
                    case 2:
                        url = "https://open.bigmodel.cn/api/paas/v4/models";
                        break;
                    case 3:
                        url = "https://api.siliconflow.cn/v1/models";
                        break;
                    case 4:
                        url = "https://api.xiaomimimo.com/v1/models";
                        break;
                }
                // "ai_models_url" points the model list at another address (tests: the chat stand-in); unset, the provider's stays
                if (url.length() != 0) url = AppSettings.getStringOrDefault("ai_models_url", url);
                // An empty url means an unsupported type, which is reported as a failure without
                // sending any request.
                if (url.length() == 0) {
                    noUrl = 1;
                }
                if (noUrl != 0) {
                    resultListener.onResult("该平台不支持查询模型列表", false);
                    return;
                }
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                // A request is sent only when the stored key is non-empty; the key is then used as
                // a Bearer token.
                String apiKey = AppSettings.getString("deepseek_api_key");
                if (apiKey.length() != 0) {
                    noKey = 0;
                }
                if (noKey != 0) {
                    resultListener.onResult("请先设置 API Key", false);
                    return;
                }
                // The client has 15-second connect and read timeouts and sends an asynchronous
                // GET; OkHttp invokes CloudResponseCallback on its own worker thread, which passes
                // the outcome to resultListener.
                new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build().newCall(new Request.Builder().url(url).get().addHeader("Authorization", "Bearer ".concat(apiKey)).addHeader("Accept", "application/json").build()).enqueue(new CloudResponseCallback(resultListener));
                return;
            default:
                SelectThemeActivity selectThemeActivity = (SelectThemeActivity) this.arg2;
                Callback2 themeListener = (Callback2) this.arg1;
                String skin = (String) this.arg3;
                int defaultMode = SelectThemeActivity.defaultMode;
                Intrinsics.checkNotNullParameter(selectThemeActivity, "this$0");
                Intrinsics.checkNotNullParameter(themeListener, "$listener");
                Intrinsics.checkNotNullParameter(skin, "$skin3");
                // When the theme is not following the system, the stored theme keys are
                // overwritten and the chosen skin string is passed to the listener.
                if (!selectThemeActivity.followSystemTheme) {
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    // setInt takes the value first and the key second, so super_theme becomes 0
                    // and theme_name becomes 2.
                    AppSettings.setInt(0, "super_theme");
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    Intrinsics.checkNotNull(AppSettings.instance);
                    AppSettings.setInt(2, "theme_name");
                    themeListener.onResult(skin);
                    return;
                }
                // When following the system, the branch instead resets nightModel to -1 and sets
                // itemImageA to the black color resource, without calling the listener.
                selectThemeActivity.nightModel = -1;
                ((SettingsBinding3) selectThemeActivity.getActBinding()).itemImageA.setImageResource(R.color.black);
                return;
        }
    }
}
