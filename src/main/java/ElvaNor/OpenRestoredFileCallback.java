/*
 * Restores one downloaded backup file, whose local path arrives as the result. The kind of file is
 * chosen in order. An extension containing "db" goes to DatabaseRestorer along with the backup
 * path. Otherwise, a name containing the localized "image" string, and then one containing the
 * "document" string, is unzipped and reported with the matching success message. Any other file,
 * and any failed download, is forwarded with the original result and false.
 */
package ElvaNor;

import android.app.Activity;

import app.backup.DatabaseRestorer;
import kotlin.text.StringsKt;
import com.zallalin.now.R;
import com.zallalin.now.bean.AliyunFile;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import callback.ResultCallback;
import application.BaseApplication;
import compress.CoroutineLauncher;

public final class OpenRestoredFileCallback implements ResultCallback {
    public final String backupPath;
    public final Activity context;
    public final AliyunFile file;
    public final ResultCallback next;

    public OpenRestoredFileCallback(AliyunFile aliyunFile, String str, ResultCallback resultCallback, Activity activity) {
        this.file = aliyunFile;
        this.backupPath = str;
        this.next = resultCallback;
        this.context = activity;
    }

    @Override
    public final void onResult(String result, boolean success) {
        Intrinsics.checkNotNullParameter(result, "result");
        ResultCallback resultCallback = this.next;
        if (success) {
            AliyunFile aliyunFile = this.file;
            String file_extension = aliyunFile.getFile_extension();
            Intrinsics.checkNotNullExpressionValue(file_extension, "file.file_extension");
            // This is a substring test checked before the name tests, so a database file whose
            // name also contains the image text still goes to the restorer.
            if (StringsKt.contains(file_extension, "db", false)) {
                // The next callback is handed to the restorer, and this method sends no result of
                // its own on this path.
                DatabaseRestorer.restoreDatabase(resultCallback, result, this.backupPath);
                return;
            }
            String name = aliyunFile.getName();
            Intrinsics.checkNotNullExpressionValue(name, "file.name");
            // The matches use resource strings from the app context, so they follow the current
            // locale's text.
            BaseApplication companion = BaseApplication.instance;
            String string = companion.getContext().getString(R.string.image);
            Intrinsics.checkNotNullExpressionValue(string, "BaseApplication.instance.getString(R.string.image)");
            boolean zContains = StringsKt.contains(name, string, false);
            Activity activity = this.context;
            if (zContains) {
                // The success message below is sent as soon as unzip returns.
                CoroutineLauncher.unzip(activity, result);
                String string2 = activity.getString(R.string.restore_img_success);
                Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.restore_img_success)");
                resultCallback.onResult(string2, true);
                return;
            }
            String name2 = aliyunFile.getName();
            Intrinsics.checkNotNullExpressionValue(name2, "file.name");
            String string3 = companion.getContext().getString(R.string.document);
            Intrinsics.checkNotNullExpressionValue(string3, "BaseApplication.instance\u2026String(R.string.document)");
            if (StringsKt.contains(name2, string3, false)) {
                CoroutineLauncher.unzip(activity, result);
                String string4 = activity.getString(R.string.restore_doc_success);
                Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.restore_doc_success)");
                resultCallback.onResult(string4, true);
                return;
            }
            // A file matching none of the kinds is reported to the next callback as not restored.
            resultCallback.onResult(result, false);
            return;
        }
        resultCallback.onResult(result, false);
    }
}
