/*
 * Holds the crash report screen class; when it is null, CrashHandler opens nothing.
 */
package crash;

import android.app.Activity;

/** Settings of {@link CrashHandler}: the screen that shows a crash report (set by MApplication). */
public final class CrashConfig {
    public static Class<? extends Activity> detailsActivity;

    private CrashConfig() {
    }
}
