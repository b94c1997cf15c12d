/*
 * Wraps another callback. On success it stores localJson's "version" under "aliyunpan_cloud_date"
 * and forwards success with an empty message. On failure it forwards failure with a prefixed
 * message.
 */
package app.sync;

import hashing.AppSettings;
import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class VersionCheckCallback implements ResultCallback {
    public final ResultCallback callback;

    @Override // app.callback.ResultCallback
    public final void onResult(String string, boolean z) {
        Intrinsics.checkNotNullParameter(string, "result");
        if (z) {
            AppSettings appSettings2 = SyncUtilsKt.configStore;
            // localJson must be non-null and contain "version", otherwise this line throws. The
            // value is stored before the wrapped callback hears of success.
            String asString = SyncUtilsKt.localJson.get("version").getAsString();
            Intrinsics.checkNotNullExpressionValue(asString, "localJson.get(\"version\").asString");
            appSettings2.getClass();
            AppSettings.putString("aliyunpan_cloud_date", asString);
            this.callback.onResult("", true);
            return;
        }
        // For example, a result of "timeout" is forwarded as "update app version fail:timeout".
        this.callback.onResult("update app version fail:" + string, false);
    }

    public VersionCheckCallback(ResultCallback syncCallback) {
        this.callback = syncCallback;
    }
}
