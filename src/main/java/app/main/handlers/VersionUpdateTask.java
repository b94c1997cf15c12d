package app.main.handlers;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import com.zallalin.now.bean.Setting;

import hashing.AppSettings;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class VersionUpdateTask extends Lambda implements Function0 {
    
    public final Setting setting;
    
    public VersionUpdateTask(Setting setting) {
        super(0);
        this.setting = setting;
    }
    
    @Override
    public final Object invoke() {
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        String sVersion = setting.getVersion();
        // A null version throws here, so nothing is stored for it.
        Intrinsics.checkNotNullExpressionValue(sVersion, "it.version");
        AppSettings.putString("version_update", sVersion);
        return Unit.INSTANCE;
    }
}
