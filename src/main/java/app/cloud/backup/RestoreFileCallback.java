/*
 * Finishes restoring one downloaded backup file, choosing the action from the server file name. A
 * name ending in ".db" goes to DatabaseRestorer along with localPath, and that call is given the
 * listener. A name starting with the localized image prefix or the localized document prefix has
 * the downloaded result unzipped, followed by the matching success message. Other names, and any
 * failed download, are reported to the listener as failures with the original result text.
 */
package app.cloud.backup;

import compress.CoroutineLauncher;

import kotlinx.coroutines.BuildersKt;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;

import com.zallalin.now.R;
import com.zallalin.now.bean.BaiduListFile;

import callback.ResultCallback;

import app.backup.DatabaseRestorer;

import application.BaseApplication;

import androidx.viewbinding.ViewBindings;

public final class RestoreFileCallback implements ResultCallback {
    public final BaiduListFile file;
    public final String localPath;
    public final ResultCallback listener;
    public final Activity context;

    @Override
    public final void onResult(String result, boolean success) {
        ResultCallback listener = this.listener;
        if (success) {
            BaiduListFile file = this.file;
            // The suffix check is case sensitive, and for this branch the listener is called only
            // from within restoreDatabase.
            if (StringsKt.endsWith(file.getServer_filename(), ".db", false)) {
                DatabaseRestorer.restoreDatabase(listener, result, this.localPath);
            } else {
                String fileName = file.getServer_filename();
                BaseApplication.Companion app = BaseApplication.Companion;
                String image = app.getInstance().getString(R.string.image);
                // The image prefix is tested before the document prefix, so a name matching both
                // is restored as images.
                boolean isImage = StringsKt.startsWith(fileName, image, false);
                Context context = this.context;
                String message;
                if (isImage) {
                    // The result string from the download step is used as the archive to unzip.
                    CoroutineLauncher.unzip(context, result);
                    message = context.getString(R.string.restore_img_success);
                } else {
                    String documentName = file.getServer_filename();
                    String document = app.getInstance().getString(R.string.document);
                    if (!StringsKt.startsWith(documentName, document, false)) {
                        // A name that matches neither prefix is reported to the listener as not
                        // restored.
                        listener.onResult(result, false);
                        return;
                    }
                    CoroutineLauncher.unzip(context, result);
                    message = context.getString(R.string.restore_doc_success);
                }
                // One success report covers both the image and the document branch.
                listener.onResult(message, true);
            }
        } else {
            listener.onResult(result, false);
        }

    }

    public RestoreFileCallback(BaiduListFile file, String localPath, ResultCallback listener, Activity context) {
        this.file = file;
        this.localPath = localPath;
        this.listener = listener;
        this.context = context;
    }
}
