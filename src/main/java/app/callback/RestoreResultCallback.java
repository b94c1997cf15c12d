/*
 * Routes a finished download to the right restore step by the kind of file named. A name
 * containing ".db" goes to DatabaseRestorer. A name containing the image text or the document text
 * is unzipped from the result and reported with a success message. Any other name, or a failed
 * download, is passed on as a failure.
 */
package app.callback;

import compress.CoroutineLauncher;

import android.app.Activity;

import com.zallalin.now.R;

import app.backup.DatabaseRestorer;
import kotlin.text.StringsKt;
import application.BaseApplication;
import kotlinx.coroutines.BuildersKt;
import callback.ResultCallback;
import androidx.viewbinding.ViewBindings;

public final class RestoreResultCallback implements ResultCallback {
    public final Activity activity;
    public final ResultCallback callback;
    public final String fileName;
    public final String path;

    public RestoreResultCallback(String fileName, String path, ResultCallback callback, Activity activity) {
        this.fileName = fileName;
        this.path = path;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResult(String result, boolean z) {
        String str = this.fileName;
        ResultCallback resultCallback = this.callback;

        if (z) {
            // The database check comes first, so a name matching both ".db" and the image text is
            // restored as a database.
            if (StringsKt.contains(str, ".db", false)) {
                // DatabaseRestorer is given the callback directly, so nothing else is sent from
                // here.
                DatabaseRestorer.restoreDatabase(resultCallback, result, this.path);
                return;
            }
            String string = BaseApplication.instance.getContext().getString(R.string.image);
            Activity activity = this.activity;
            if (StringsKt.contains(str, string, false)) {
                // Success is reported as soon as unzip returns, with the result string passed as
                // what to unzip.
                CoroutineLauncher.unzip(activity, result);
                String string2 = activity.getString(R.string.restore_img_success);
                resultCallback.onResult(string2, true);
                return;
            }
            String string3 = BaseApplication.instance.getContext().getString(R.string.document);
            // A name matching none of the three kinds is reported to the callback as not restored.
            if (!StringsKt.contains(str, string3, false)) {
                resultCallback.onResult(result, false);
                return;
            }
            CoroutineLauncher.unzip(activity, result);
            String string4 = activity.getString(R.string.restore_doc_success);
            resultCallback.onResult(string4, true);
            return;
        }
        // A failed download forwards its message unchanged with a false flag.
        resultCallback.onResult(result, false);
    }
}
