package app.settings.handlers;

import android.app.Activity;
import android.content.Intent;

import com.zallalin.now.R;

import util.ToastUtils;

/**
 * Opens a screen named by class name: the settings handlers name the screens of other parts this
 * way (MianActivity, CloudActivity, PhotoLinkActivity, AiSettingActivity, SelectThemeActivity, ...)
 * while those screens are not in the build yet. A screen that is not there gives a message instead
 * of a crash; once a screen is in the build (class and manifest entry) it opens as usual.
 */
public final class PendingScreens {
    private PendingScreens() {
    }

    public static void open(Activity activity, String className) {
        Intent intent = new Intent().setClassName(activity, className);
        boolean present;
        try {
            Class.forName(className);
            present = intent.resolveActivity(activity.getPackageManager()) != null;
        } catch (ClassNotFoundException e) {
            present = false;
        }
        if (present) {
            activity.startActivity(intent);
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.screen_not_available));
        }
    }
}
