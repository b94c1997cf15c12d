/*
 * Wraps a ResultCallback so that the text reported by a cloud upload is replaced by a localized
 * cloud backup success or failure message, with the success flag passed through unchanged.
 */
package app.backup;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.zallalin.now.R;

import callback.ResultCallback;

public final class CloudBackupCallback implements ResultCallback {
    public final ResultCallback callback;
    public final Context context;

    @Override
    public final void onResult(String result, boolean success) {
        // The incoming text must not be null even though it is then discarded; null throws before
        // any message is built.
        Intrinsics.checkNotNullParameter(result, "result");
        // Only the flag picks the message, so the wording never reflects the upload's own result
        // text.
        int messageRes = success ? R.string.backup_clouddb_success : R.string.backup_clouddb_fail;
        String message = this.context.getString(messageRes);
        Intrinsics.checkNotNullExpressionValue(message, "context.getString(if (su…ring.backup_clouddb_fail)");
        this.callback.onResult(message, success);
    }

    public CloudBackupCallback(Context context, ResultCallback callback) {
        this.callback = callback;
        this.context = context;
    }
}
