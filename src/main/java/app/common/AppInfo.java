package app.common;

import util.ToastUtils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zallalin.now.modules.main.MainActivity;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import sync.SyncFinisher;
import hashing.AppSettings;

public final class AppInfo {
    /**
     * The name is computed once by AppNameInitializer when it is first read.
     */
    public static final Lazy appName = ToastUtils.lazy(AppNameInitializer.INSTANCE);

    public static final class Helper {
        public static String getAppName() {
            return (String) AppInfo.appName.getValue();
        }

        public static boolean hasStorageAccess(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // newer Android versions rely on a saved document tree instead of permissions
            if (Build.VERSION.SDK_INT > 29) {
                // The settings singleton is created lazily before it is read.
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                return !TextUtils.isEmpty(AppSettings.getString("uriTree"));
            }
            // At API 29 and below the runtime permissions decide access.
            return SyncFinisher.check(context, MainActivity.permissions);
        }
    }
}
