/*
 * Turns the boolean outcome of a local database backup into a localized success or failure
 * message. It passes that message to a wrapped ResultCallback along with the same flag. The
 * context is used only to look up the string.
 */
package app.backup;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.zallalin.now.R;

import callback.Callback2;
import callback.ResultCallback;

public final class BackupResultCallback implements Callback2 {
    public final ResultCallback callback;
    public final Context context;

    @Override
    public final void onResult(Object value) {
        // The value must be a Boolean: any other type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        boolean result = (Boolean) value;
        boolean success = true;
        String message = null;
        Context context = this.context;
        if (result) {
            success = true;
            int successRes = R.string.backup_db_success;
            message = context.getString(successRes);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.backup_db_success)");
        } else {
            success = false;
            int failRes = R.string.backup_db_fail;
            message = context.getString(failRes);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.backup_db_fail)");
        }

        // For example, true gives the listener (text of backup_db_success, true) and false gives
        // (text of backup_db_fail, false).
        this.callback.onResult(message, success);
    }

    public BackupResultCallback(Context context, ResultCallback callback) {
        this.callback = callback;
        this.context = context;
    }
}
