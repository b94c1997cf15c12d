package app.main.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import dialog.DialogHelper;
import kotlin.text.StringsKt;
import app.tasks.UiTask;

import com.zallalin.now.R;
import com.zallalin.now.bean.Setting;
import com.zallalin.now.modules.main.MainActivity;

import hashing.AppSettings;

import callback.Callback2;

import java.util.Arrays;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PriceSettingsHandler implements Callback2 {
    public final MainActivity activity;

    public PriceSettingsHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override // callback.Callback2
    public final void onResult(Object bean) {
        Setting setting = (Setting) bean;
        Intrinsics.checkNotNullParameter(setting, "bean");
        MainActivity activity2 = this.activity;
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        String price1 = setting.getPrice1();
        Intrinsics.checkNotNullExpressionValue(price1, "it.price1");
        AppSettings.putString("price1", price1);
        String price2 = setting.getPrice2();
        Intrinsics.checkNotNullExpressionValue(price2, "it.price2");
        AppSettings.putString("price2", price2);
        String price3 = setting.getPrice3();
        Intrinsics.checkNotNullExpressionValue(price3, "it.price3");
        AppSettings.putString("price3", price3);
        String version = setting.getVersion();
        Intrinsics.checkNotNullExpressionValue(version, "it.version");
        AppSettings.putString("version", version);
        String versioninfo = setting.getVersioninfo();
        Intrinsics.checkNotNullExpressionValue(versioninfo, "it.versioninfo");
        AppSettings.putString("versioninfo", versioninfo);
        try {
            activity2.getBinding().drawerLayout.postDelayed(new UiTask(setting, 2, activity2), 2);
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            String string = AppSettings.getString("version_update");
            String version2 = setting.getVersion();
            Intrinsics.checkNotNullExpressionValue(version2, "it.version");
            if (Integer.parseInt(StringsKt.replace("5.2.2", ".", "")) < Integer.parseInt(StringsKt.replace(version2, ".", "")) && !TextUtils.equals(string, setting.getVersion())) {
                String string2 = activity2.getString(R.string.update_check);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.update_check)");
                String string3 = activity2.getString(R.string.check_update_hint);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.check_update_hint)");
                String format = String.format(string3, Arrays.copyOf(new Object[]{setting.getVersion(), setting.getVersioninfo()}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                String string4 = activity2.getString(R.string.confirm);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.confirm)");
                String string5 = activity2.getString(R.string.cancel);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.cancel)");
                DialogHelper.showThreeButtonDialog(activity2, string2, format, CollectionsKt.toArrayList(string4, string5), new OpenWebsiteTask(setting, activity2), new VersionUpdateTask(setting), NullProvider.INSTANCE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
