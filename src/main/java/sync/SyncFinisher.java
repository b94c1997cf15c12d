package sync;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Permission checks used before backups, syncs and the float window: true only when every one of
 * the given runtime permissions is granted.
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
}
