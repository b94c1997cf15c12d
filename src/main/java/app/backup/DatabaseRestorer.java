/*
 * Copies a database file over the app's database and reports a localized success or failure
 * message through a ResultCallback. restoreDatabase reads a plain file path into memory, writes it
 * to the target path, and deletes the source only after a successful write.
 * restoreDatabaseFromBackup does the same with a "<filename>.db" entry inside a DocumentFile
 * folder, which it reads through the content resolver. It keeps the backup entry and rethrows any
 * failure outside the write step without wrapping it.
 */
package app.backup;

import android.app.Activity;

import com.zallalin.now.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;

import callback.ResultCallback;

import application.BaseApplication;

import androidx.documentfile.provider.DocumentFile;

public final class DatabaseRestorer {
    /**
     * dbPath is the file that is read and dbName is the file that is overwritten.
     */
    public static final void restoreDatabase(ResultCallback listener, String dbPath, String dbName) {
        int i = 0;
        Intrinsics.checkNotNullParameter(dbPath, "path");
        Intrinsics.checkNotNullParameter(dbName, "dbPath");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The read happens outside the try, so a missing or unreadable source throws to the caller
        // instead of producing the failure message.
        byte[] bytes = FilesKt.readBytes(new File(dbPath));
        try {
            File file = new File(dbName);
            // Append is false, so the target is truncated and its old database contents are fully
            // replaced.
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file, false));
            os.write(bytes);
            os.flush();
            os.close();
            i = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        int isSuccess = i;
        if (isSuccess != 0) {
            String string = BaseApplication.Companion.getInstance().getString(R.string.restore_db_success);
            Intrinsics.checkNotNullExpressionValue(string, "BaseApplication.instance\u2026tring.restore_db_success)");
            listener.onResult(string, true);
            // The source is deleted only after the success message has been sent; on failure it is
            // left in place.
            new File(dbPath).delete();
            return;
        }
        String string2 = BaseApplication.Companion.getInstance().getString(R.string.restore_db_fail);
        Intrinsics.checkNotNullExpressionValue(string2, "BaseApplication.instance\u2026R.string.restore_db_fail)");
        listener.onResult(string2, false);
    }

    public static final void restoreDatabaseFromBackup(Activity context, DocumentFile backupDir, String filename, String dbPath, ResultCallback listener) {
        try {
            Activity activity = context;
            DocumentFile backupFile = backupDir;
            String str = filename;
            String str2 = dbPath;
            ResultCallback resultCallback = listener;
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(backupFile, "backupFile");
            Intrinsics.checkNotNullParameter(str, "filename");
            Intrinsics.checkNotNullParameter(str2, "dbPath");
            Intrinsics.checkNotNullParameter(resultCallback, "listener");
            // The entry name is filename plus ".db", so "nightly" looks for "nightly.db". If that
            // entry is absent or does not exist, the method returns without calling the listener
            // at all.
            DocumentFile backupFile2 = backupFile.findFile(str.concat(".db"));
            if (backupFile2 != null && backupFile2.exists()) {
                // A null stream from the resolver fails the check below, and the outer catch
                // rethrows that exception.
                InputStream stream = activity.getContentResolver().openInputStream(backupFile2.getUri());
                Intrinsics.checkNotNull(stream);
                InputStream inputStream = stream;
                // The whole backup is read into memory and its stream is closed before the
                // database file is opened for writing.
                byte[] bytes = ByteStreamsKt.readBytes(inputStream);
                inputStream.close();
                int i = 0;
                try {
                    File file = new File(str2);
                    BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file, false));
                    os.write(bytes);
                    os.flush();
                    os.close();
                    i = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int isSuccess = i;
                if (isSuccess != 0) {
                    String string = activity.getString(R.string.restore_db_success);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.restore_db_success)");
                    // Unlike restoreDatabase, this method does not delete the backup entry after
                    // success.
                    resultCallback.onResult(string, true);
                    return;
                }
                String string2 = activity.getString(R.string.restore_db_fail);
                Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.restore_db_fail)");
                resultCallback.onResult(string2, false);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged and the method
        // never returns; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
