/*
 * Handles a successful, non-empty cloud result. It parses the result into a SyncBean, converts the
 * cached localJson tree into a SyncBean of the same type, and hands both to compareSyncBeans with
 * the flag true. A failed or empty result does nothing.
 */
package app.sync;

import android.text.TextUtils;

import com.zallalin.now.bean.SyncBean;
import com.zallalin.now.modules.main.MainActivity;

import java.lang.reflect.Type;

import app.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;
import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class CloudSyncResultCallback implements ResultCallback {
    public final BaseActivity activity;

    @Override // app.callback.ResultCallback
    public final void onResult(String str, boolean z) {
        SyncBean syncBean2;
        Intrinsics.checkNotNullParameter(str, "result");
        // TextUtils.isEmpty treats "" as empty, so a successful but blank result is ignored
        // silently, just like a failure.
        if (z && !TextUtils.isEmpty(str)) {
            Gson gson = SyncUtilsKt.sharedJsonHelper;
            Type type = SyncUtilsKt.syncBeanType;
            SyncBean syncBean = gson.fromJson(str, type);
            Intrinsics.checkNotNullExpressionValue(syncBean, "gson.fromJson(result, syncBeanType)");
            JsonObject jsonObject = SyncUtilsKt.localJson;
            TypeToken<?> typeToken = TypeToken.get(type);
            // localJson must already be loaded. Otherwise syncBean2 stays null and the check below
            // throws.
            if (jsonObject == null) {
                syncBean2 = null;
            } else {
                // JsonTreeReader reads the JsonObject tree directly, with no round trip through
                // JSON text.
                syncBean2 = (SyncBean) gson.fromJson(new JsonTreeReader(jsonObject), typeToken);
            }
            Intrinsics.checkNotNullExpressionValue(syncBean2, "gson.fromJson(localJson, syncBeanType)");
            SyncUtilsKt.compareSyncBeans(this.activity, syncBean, syncBean2, true);
        }
    }

    public CloudSyncResultCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
