/*
 * Supplies the value for AppInfo's lazy app name by reading the stored app_name setting and, when
 * it is missing, taking the string resource instead.
 */
package app.common;

import android.text.TextUtils;

import application.BaseApplication;

import com.zallalin.now.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import hashing.AppSettings;

/** Reads the stored app name, falling back to the string resource and saving it. */
public final class AppNameInitializer extends Lambda implements Function0 {
    public static final AppNameInitializer INSTANCE = new AppNameInitializer();

    public AppNameInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        Intrinsics.checkNotNull(AppSettings.instance);
        String string = AppSettings.getString("app_name");
        // Covers both a missing key and an empty stored value.
        if (TextUtils.isEmpty(string)) {
            string = BaseApplication.Companion.getContext().getString(R.string.app_name);
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            // Once saved, the stored value wins on later reads, so a changed resource string no
            // longer alters the name.
            AppSettings.putString("app_name", string);
        }
        return string;
    }
}
