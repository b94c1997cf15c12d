/*
 * Handles the listing of a cloud folder during a database restore. It builds the names to offer:
 * each file with extension "db" becomes the cloud prefix string followed by the name before its
 * first dot, and the caller's extra names come after those. The names and the raw listing then go
 * to CloudBackupManager.runListOnUi, together with the activity, database, folder, document file,
 * request code and result callback this object was built with. On error the same call runs with
 * only the extra names and an empty file list, so the restore flow still continues without cloud
 * entries.
 */
package ElvaNor;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.text.TextUtils;

import com.zallalin.now.R;
import com.zallalin.now.bean.AliyunFile;

import androidx.room.RoomDatabase;
import application.BaseApplication;
import callback.ListCallback;
import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import androidx.documentfile.provider.DocumentFile;

import java.util.ArrayList;
import java.util.List;

public final class CloudDbRestoreCallback implements ListCallback<AliyunFile> {
    /**
     * Names supplied by the caller; they are shown after the cloud entries, or on their own when
     * listing fails.
     */
    public final List<String> extraNames;
    public final CloudBackupManager repo;
    public final Activity activity;
    public final RoomDatabase callback;
    public final String folder;
    public final DocumentFile fileCallback;
    public final int requestCode;
    public final ResultCallback resultCallback;

    @Override
    public final void onSuccess(ArrayList<AliyunFile> files) {
        Intrinsics.checkNotNullParameter(files, "files");
        ArrayList list = new ArrayList();
        for (AliyunFile file : files) {
            // Only database files are offered; the comparison is exact, so "DB" or "db.bak" do not
            // match.
            if (TextUtils.equals(file.getFile_extension(), "db")) {
                // Cloud databases are listed with a prefix and without their extension
                String string = BaseApplication.instance.getContext().getString(R.string.cloud);
                Intrinsics.checkNotNullExpressionValue(string, "BaseApplication.instance.getString(R.string.cloud)");
                String name = file.getName();
                String name2 = file.getName();
                Intrinsics.checkNotNullExpressionValue(name2, "file.name");
                // The cut stops at the first dot, so "notes.2.db" shows as the prefix plus
                // "notes".
                list.add(string + name.subSequence(0, StringsKt.indexOf(name2, ".", 0, false)));
            }
        }
        list.addAll(this.extraNames);
        CloudBackupManager repo = this.repo;
        Activity activity = this.activity;
        RoomDatabase callback = this.callback;
        String folder = this.folder;
        DocumentFile fileCallback = this.fileCallback;
        int requestCode = this.requestCode;
        // Both the display names and the original AliyunFile list are passed, so the chosen name
        // can be matched back to its remote file.
        CloudBackupManager.runListOnUi(requestCode, activity, fileCallback, callback, this.resultCallback, repo, folder, list, files);
    }


    public CloudDbRestoreCallback(List list, CloudBackupManager repo, Activity activity, RoomDatabase callback, String folder, DocumentFile fileCallback, int requestCode, ResultCallback restoreCallback) {
        this.extraNames = list;
        this.repo = repo;
        this.activity = activity;
        this.callback = callback;
        this.folder = folder;
        this.fileCallback = fileCallback;
        this.requestCode = requestCode;
        this.resultCallback = restoreCallback;
    }


    @Override
    public final void onError(String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        CloudBackupManager repo = this.repo;
        Activity activity = this.activity;
        RoomDatabase callback = this.callback;
        String folder = this.folder;
        DocumentFile fileCallback = this.fileCallback;
        int requestCode = this.requestCode;
        List<String> list = this.extraNames;
        ArrayList list2 = new ArrayList();
        // Here the display list is extraNames itself, not a copy, and the file list is a new empty
        // list.
        CloudBackupManager.runListOnUi(requestCode, activity, fileCallback, callback, this.resultCallback, repo, folder, list, list2);
    }
}
