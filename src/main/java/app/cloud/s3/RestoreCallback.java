/*
 * Handles the result of downloading one backup object and restores it according to the object's
 * key. A key ending in ".db" goes to DatabaseRestorer.restoreDatabase with the delegate, the
 * result text and the stored key. Keys starting with the localized image or document name are
 * unpacked with CoroutineLauncher.unzip and reported with a localized success message. A failed
 * download, or a key matching none of these, reaches the delegate as the result text with false.
 */
package app.cloud.s3;

import compress.CoroutineLauncher;

import android.app.Activity;

import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.zallalin.now.R;

import callback.ResultCallback;
import application.BaseApplication;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import app.backup.DatabaseRestorer;
import androidx.viewbinding.ViewBindings;
import kotlin.text.StringsKt;

public final class RestoreCallback implements ResultCallback {
    public final S3ObjectSummary summary;
    public final String key;
    public final ResultCallback delegate;
    public final Activity activity;

    public RestoreCallback(S3ObjectSummary s3ObjectSummary, String str, ResultCallback resultCallback, Activity activity) {
        this.summary = s3ObjectSummary;
        this.key = str;
        this.delegate = resultCallback;
        this.activity = activity;
    }

    @Override
    public final void onResult(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "result");
        if (z) {
            S3ObjectSummary s3ObjectSummary = this.summary;
            String fileKey = s3ObjectSummary.getKey();
            Intrinsics.checkNotNullExpressionValue(fileKey, "file.key");
            // The ".db" test runs first, so a key that also starts with the image or document name
            // is still restored as a database.
            if (StringsKt.endsWith(fileKey, ".db", false)) {
                // The delegate is handed on here, so the database restore reports the final
                // outcome, not this method.
                DatabaseRestorer.restoreDatabase(this.delegate, str, this.key);
                return;
            }
            String fileKey2 = s3ObjectSummary.getKey();
            Intrinsics.checkNotNullExpressionValue(fileKey2, "file.key");
            BaseApplication.Companion companion = BaseApplication.Companion;
            // The prefix comes from the application's string resources, so it follows the device
            // language.
            String string = companion.getInstance().getString(R.string.image);
            Intrinsics.checkNotNullExpressionValue(string, "BaseApplication.instance.getString(R.string.image)");
            if (StringsKt.startsWith(fileKey2, string, false)) {
                // Success is reported as soon as unzip returns; the result text is its argument,
                // and nothing from unzip is checked.
                CoroutineLauncher.unzip(this.activity, str);
                Activity activity = this.activity;
                String string2 = activity.getString(R.string.restore_img_success);
                Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.restore_img_success)");
                this.delegate.onResult(string2, true);
                return;
            }
            String fileKey3 = s3ObjectSummary.getKey();
            Intrinsics.checkNotNullExpressionValue(fileKey3, "file.key");
            String string3 = companion.getInstance().getString(R.string.document);
            Intrinsics.checkNotNullExpressionValue(string3, "BaseApplication.instance…String(R.string.document)");
            // A key that matches none of the three cases is reported to the delegate as a failure.
            if (StringsKt.startsWith(fileKey3, string3, false)) {
                CoroutineLauncher.unzip(this.activity, str);
                Activity activity2 = this.activity;
                String string4 = activity2.getString(R.string.restore_doc_success);
                Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.restore_doc_success)");
                this.delegate.onResult(string4, true);
            } else {
                this.delegate.onResult(str, false);
            }
        } else {
            this.delegate.onResult(str, false);
        }
    }
}
