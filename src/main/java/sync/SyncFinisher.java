package sync;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import application.BaseApplication;

/**
 * Permission checks used before backups, syncs and the float window (true only when every one of
 * the given runtime permissions is granted), and the restart that follows a restore, a sync or a
 * theme change.
 */
public final class SyncFinisher {
    private SyncFinisher() {
    }

    public static boolean check(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Context context, String[] permissions) {
        return check(context, permissions);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        return check(context, permissions);
    }

    /**
     * Starts the app's launch screen again on top of a cleared stack, so every screen is rebuilt
     * with the restored data and settings (as the older settings screen's applyNightMode does).
     */
    public static void finish() {
        Context app = BaseApplication.instance;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) return;
        launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(launch);
    }

    public static void finishSync() {
        finish();
    }
}
