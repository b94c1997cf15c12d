package app.main.handlers;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zallalin.now.R;
import com.zallalin.now.bean.Setting;
import com.zallalin.now.modules.main.MainActivity;

import hashing.AppSettings;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class OpenWebsiteTask extends Lambda implements Function0 {
    
    public final Setting setting;
    public final MainActivity activity;
    
    public OpenWebsiteTask(Setting setting, MainActivity activity) {
        super(0);
        this.setting = setting;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        // AppSettings.instance is created lazily here, so this action works even if nothing else
        // has set it up yet.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        String sVersion = setting.getVersion();
        // A null version throws at this point, before anything is stored or launched.
        Intrinsics.checkNotNullExpressionValue(sVersion, "it.version");
        // The version is saved before the intent starts, so it stays recorded even if opening the
        // link fails.
        AppSettings.putString("version_update", sVersion);
        
        Context context = activity;
        String string = context.getString(R.string.pc);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pc)");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri alipayQrCodeUrl = Uri.parse(string);
        Intrinsics.checkNotNullExpressionValue(alipayQrCodeUrl, "parse(url)");
        intent.setData(alipayQrCodeUrl);
        // If no installed app can handle the URI, startActivity throws ActivityNotFoundException,
        // and nothing here catches it.
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
