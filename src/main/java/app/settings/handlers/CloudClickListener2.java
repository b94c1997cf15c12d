package app.settings.handlers;

import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.LifecycleOwnerKt;

import android.text.TextUtils;
import android.view.View;

import com.zallalin.now.R;
import com.zallalin.now.bean.MenuBean;
import com.zallalin.now.bean.S3ClientConfig;
import com.zallalin.now.modules.main.settings.CloudActivity;
import com.zallalin.now.modules.main.settings.BaiduPanFolderListener;
import com.zallalin.now.modules.main.settings.S3TypeListener;

import java.util.ArrayList;

import app.binding.SettingsBinding2;
import app.cloud.s3.UniversalS3Client;
import kotlinx.coroutines.BuildersKt;
import app.dialog.DialogUtils;
import kotlin.text.StringsKt;
import androidx.viewbinding.ViewBindings;
import app.ui.dialog.MenuSelectCallback;
import app.util.crypto.Prefs;
import util.ToastUtils;
import hashing.AppSettings;
import kotlin.jvm.internal.Intrinsics;

// CloudActivity 点击回调
public final class CloudClickListener2 implements View.OnClickListener {
    public final int clickType;
    public final CloudActivity activity;
    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                CloudActivity cloudActivity = this.activity;
                int i = CloudActivity.defaultValue;
                Intrinsics.checkNotNullParameter(cloudActivity, "this$0");
				S3TypeListener s3TypeListener = new S3TypeListener(cloudActivity);
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                // The saved "s3_type" picks the checked list entry and defaults to 0, the first
                // entry, when unset. The list order below must stay aligned with the s3Type switch
                // in case 1.
                int selectedType = Prefs.getInt(AppSettings.instance, "s3_type", 0);
                ArrayList<MenuBean> menuBeans = new ArrayList<>();
                String string = cloudActivity.getString(R.string.aliyun);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.aliyun)");
                // The entries are added in the order 0 aliyun, 1 tencent, 2 qiniuyun, 3 other,
                // which matches the factory choice for each index in case 1.
                menuBeans.add(new MenuBean(0, R.drawable.checkbox, string));
                String string2 = cloudActivity.getString(R.string.tencent);
                Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.tencent)");
                menuBeans.add(new MenuBean(0, R.drawable.checkbox, string2));
                String string3 = cloudActivity.getString(R.string.qiniuyun);
                Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.qiniuyun)");
                menuBeans.add(new MenuBean(0, R.drawable.checkbox, string3));
                String string4 = cloudActivity.getString(R.string.other_s3);
                Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.other_s3)");
                menuBeans.add(new MenuBean(0, R.drawable.checkbox, string4));
                String string5 = cloudActivity.getString(R.string.s3_type);
                Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.s3_type)");
				DialogUtils.showListDialog(cloudActivity, string5, selectedType, menuBeans, new MenuSelectCallback(s3TypeListener, menuBeans));
                return;

            case 1:
                CloudActivity cloudActivity2 = this.activity;
                int i2 = CloudActivity.defaultValue;
                Intrinsics.checkNotNullParameter(cloudActivity2, "this$0");
                // An already checked darkModePref is simply turned off. Turning it on requires all
                // four fields to be non-empty and not the not_setting text, otherwise a toast is
                // shown and the switch stays off.
                if (!((SettingsBinding2) cloudActivity2.getActBinding()).darkModePref.getChecked()) {
                    if (!TextUtils.isEmpty(((SettingsBinding2) cloudActivity2.getActBinding()).fontPref.getContentt()) && !TextUtils.isEmpty(((SettingsBinding2) cloudActivity2.getActBinding()).versionPref.getContentt()) && !TextUtils.isEmpty(((SettingsBinding2) cloudActivity2.getActBinding()).clearPref.getContentt()) && !TextUtils.isEmpty(((SettingsBinding2) cloudActivity2.getActBinding()).updatePref.getContentt()) && !TextUtils.equals(cloudActivity2.getString(R.string.not_setting), ((SettingsBinding2) cloudActivity2.getActBinding()).fontPref.getContentt()) && !TextUtils.equals(cloudActivity2.getString(R.string.not_setting), ((SettingsBinding2) cloudActivity2.getActBinding()).versionPref.getContentt()) && !TextUtils.equals(cloudActivity2.getString(R.string.not_setting), ((SettingsBinding2) cloudActivity2.getActBinding()).clearPref.getContentt()) && !TextUtils.equals(cloudActivity2.getString(R.string.not_setting), ((SettingsBinding2) cloudActivity2.getActBinding()).updatePref.getContentt())) {
                        S3ClientConfig forTencentCOS;
                        if (AppSettings.instance == null) {
                            AppSettings.instance = new AppSettings();
                        }
                        // The default here is -1, not 0 as in case 0, so an unset type falls to
                        // the default branch and builds a generic S3 config.
                        int s3Type = Prefs.getInt(AppSettings.instance, "s3_type", -1);
                        String contentt = ((SettingsBinding2) cloudActivity2.getActBinding()).fontPref.getContentt();
                        String contentt2 = ((SettingsBinding2) cloudActivity2.getActBinding()).versionPref.getContentt();
                        if (AppSettings.instance == null) {
                            AppSettings.instance = new AppSettings();
                        }
                        Intrinsics.checkNotNull(AppSettings.instance);
                        String string6 = AppSettings.getString("s3_access");
                        if (AppSettings.instance == null) {
                            AppSettings.instance = new AppSettings();
                        }
                        Intrinsics.checkNotNull(AppSettings.instance);
                        String string7 = AppSettings.getString("s3_secret");
                        switch (s3Type) {
                            case 0:
                                forTencentCOS = S3ClientConfig.forAliyunOSS(contentt, contentt2, string6, string7);
                                break;
                            case 1:
                                forTencentCOS = S3ClientConfig.forTencentCOS(contentt, contentt2, string6, string7);
                                break;
                            case 2:
                                // The Qiniu factory takes an extra fifth argument, which is passed
                                // here as "".
                                forTencentCOS = S3ClientConfig.forQiniuKodo(contentt, contentt2, string6, string7, "");
                                break;
                            default:
                                forTencentCOS = S3ClientConfig.forOhterS3(contentt, contentt2, string6, string7);
                                break;
                        }
                        Intrinsics.checkNotNullExpressionValue(forTencentCOS, "config");
                        UniversalS3Client universalS3Client = new UniversalS3Client(forTencentCOS);
                        // The connection check runs as a coroutine in the activity scope. The
                        // switch is left unchanged on this path, and only the failure paths fall
                        // through to turn it off.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(cloudActivity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CloudCheckCoroutine(universalS3Client, cloudActivity2, null));
                        return;
                    } else {
                        String string8 = cloudActivity2.getString(R.string.gitee_check);
                        Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.gitee_check)");
                        ToastUtils.showToast(cloudActivity2, string8);
                    }
				}
				((SettingsBinding2) cloudActivity2.getActBinding()).darkModePref.setSwitch(false);
				return;
            default:
                CloudActivity cloudActivity3 = this.activity;
                int i3 = CloudActivity.defaultValue;
                Intrinsics.checkNotNullParameter(cloudActivity3, "this$0");
                String contentt3 = ((SettingsBinding2) cloudActivity3.getActBinding()).languagePref.getContentt();
                String string9 = cloudActivity3.getString(R.string.aliyunfolder);
                Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.aliyunfolder)");
                // The dialog is always prefilled with a trailing "/", so "photos" is shown as
                // "photos/" and "photos/" is shown unchanged.
                DialogUtils.showEditDialog(cloudActivity3, string9, !StringsKt.endsWith(contentt3, "/", false) ? contentt3.concat("/") : contentt3, new BaiduPanFolderListener(cloudActivity3));
                return;
        }
    }
    public CloudClickListener2(CloudActivity cloudActivity, int i) {
        this.clickType = i;
        this.activity = cloudActivity;
    }
}
