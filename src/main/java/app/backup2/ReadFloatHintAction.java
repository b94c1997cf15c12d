/*
 * Marks the read-float copy hint as seen in app settings, then asks the main fragment to request
 * battery optimization, and returns Unit as a zero-argument callback.
 */
package app.backup2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import hashing.AppSettings;

import com.zallalin.now.modules.main.home.MainFragment;

import kotlin.Unit;

public final class ReadFloatHintAction extends Lambda implements Function0 {
    public final MainFragment home;

    public ReadFloatHintAction(MainFragment home) {
        super(0);
        this.home = home;
    }

    @Override
    public final Object invoke() {
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull((Object) AppSettings.instance);
        // The flag is written before the battery request, so it stays stored even if that request
        // throws.
        AppSettings.putBoolean("isReadFloatCopyHint", true);
        home.requestBatteryOptimization();
        return Unit.INSTANCE;
    }
}
