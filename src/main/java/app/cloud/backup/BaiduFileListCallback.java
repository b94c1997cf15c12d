/*
 * Receives the result of listing cloud backup files and hands it, on the UI thread, to a
 * CloudFileFetchRunnable along with the context this callback was built with. On success, each
 * file whose name ends in ".db" becomes a display name, and those names come before the extra
 * names. On error, the extra names go on alone with an empty file list. Either way, the next step
 * runs.
 */
package app.cloud.backup;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.zallalin.now.R;
import com.zallalin.now.bean.BaiduListFile;

import callback.ListCallback;
import callback.ResultCallback;

import app.backup.RestoreResultCallback;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;

import application.BaseApplication;

import androidx.documentfile.provider.DocumentFile;

public final class BaiduFileListCallback implements ListCallback<BaiduListFile> {
    public final Activity activity;
    public final DocumentFile listener;
    public final ResultCallback resultCallback;
    public final String path;
    public final int depth;
    public final List<String> extraNames;
    public final RoomDatabase pathHolder;
    public final CloudFileStore store;

    /**
     * Every argument is kept unchanged and passed straight on to the CloudFileFetchRunnable built
     * in onError or onSuccess.
     */
    public BaiduFileListCallback(List extraNames, CloudFileStore store, Activity activity, RoomDatabase pathHolder, String path, DocumentFile listener, int depth, ResultCallback resultCallback) {
        this.extraNames = extraNames;
        this.store = store;
        this.activity = activity;
        this.pathHolder = pathHolder;
        this.path = path;
        this.listener = listener;
        this.depth = depth;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onError(String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        // The error text is not passed on; the runnable only sees that no files came back.
        this.activity.runOnUiThread(new CloudFileFetchRunnable(this.activity, this.depth, this.extraNames, new ArrayList(), this.store, this.pathHolder, this.path, this.resultCallback, this.listener));
    }

    @Override
    public final void onSuccess(ArrayList<BaiduListFile> files) {
        Intrinsics.checkNotNullParameter(files, "files");
        ArrayList names = new ArrayList();
        for (BaiduListFile baiduListFile : files) {
            String server_filename = baiduListFile.getServer_filename();
            Intrinsics.checkNotNullExpressionValue(server_filename, "file.server_filename");
            // The match is case-sensitive, so a file named "notes.DB" is not listed.
            if (StringsKt.endsWith(server_filename, ".db", false)) {
                String string = BaseApplication.instance.getContext().getString(R.string.cloud);
                Intrinsics.checkNotNullExpressionValue(string, "BaseApplication.instance.getString(R.string.cloud)");
                String server_filename2 = baiduListFile.getServer_filename();
                String server_filename3 = baiduListFile.getServer_filename();
                Intrinsics.checkNotNullExpressionValue(server_filename3, "file.server_filename");
                // The name is cut at the first dot, so "notes.db" gives the cloud label plus
                // "notes", and "a.b.db" gives the label plus "a".
                int dotIndex = StringsKt.indexOf(server_filename3, ".", 0, false);
                names.add(string+server_filename2.subSequence(0, dotIndex));
            }
        }
        // Cloud backup names come first and the caller's extra names follow them, in that order.
        names.addAll(this.extraNames);
        this.activity.runOnUiThread(new CloudFileFetchRunnable(this.activity, this.depth, names, files, this.store, this.pathHolder, this.path, this.resultCallback, this.listener));
    }
}
