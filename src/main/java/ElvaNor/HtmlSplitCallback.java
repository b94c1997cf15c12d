/*
 * Receives the list of page names chosen for a restore and shows a loading message that cannot be
 * dismissed. It sorts the names into two shared static lists of CloudBackupManager: names
 * containing the cloud prefix string and all other names. It then starts HtmlItemCoroutine on the
 * IO dispatcher, handing it the restore context from the constructor, the full list, both list
 * sizes and a shared counter. Both static lists are cleared first, so each call replaces the
 * previous selection rather than adding to it.
 */
package ElvaNor;

import kotlin.jvm.internal.Ref;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.BuildersKt;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;

import com.zallalin.now.R;
import com.zallalin.now.bean.AliyunFile;

import app.base.BaseActivity;
import application.BaseApplication;
import callback.Callback2;
import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HtmlSplitCallback implements Callback2 {
    public final Activity activity;
    public final CloudBackupManager backupRepo;
    public final File file;
    public final DocumentFile backupFile;
    public final List<AliyunFile> files;
    /**
     * Receives the final restore outcome; it is handed to the coroutine, not used here.
     */
    public final ResultCallback resultCallback;

    @Override
    public final void onResult(Object o) {
        ArrayList list = (ArrayList) o;
        Intrinsics.checkNotNullParameter(list, "htmls");
        Context context = this.activity;
        // The activity must be a BaseActivity, or this cast throws before any list is touched.
        BaseActivity baseActivity = (BaseActivity) context;
        String string = context.getString(R.string.restoreing);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.restoreing)");
        baseActivity.showLoading(string, false);
        CloudBackupManager.restoreCloudHtmls.clear();
        CloudBackupManager.restoreLocalHtmls.clear();
        // Split the pages into cloud ones (name contains the cloud prefix) and local ones
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            Intrinsics.checkNotNullExpressionValue(str, "html");
            String string2 = BaseApplication.instance.getContext().getString(R.string.cloud);
            Intrinsics.checkNotNullExpressionValue(string2, "BaseApplication.instance.getString(R.string.cloud)");
            // The match is case-sensitive and may occur anywhere in the name. For example, a
            // cloud-prefixed name from CloudDbRestoreCallback lands in the cloud list.
            if (StringsKt.contains(str, string2, false)) {
                CloudBackupManager.restoreCloudHtmls.add(str);
            } else {
                CloudBackupManager.restoreLocalHtmls.add(str);
            }
        }
        // The two sizes are taken before the launch, so the coroutine can compare its progress
        // against fixed totals.
        int size = CloudBackupManager.restoreCloudHtmls.size();
        int size2 = CloudBackupManager.restoreLocalHtmls.size();
        // One counter object is shared by the coroutine work, so progress can be counted across
        // items.
        Ref.IntRef count = new Ref.IntRef();
        // The coroutine starts in a fresh IO scope that is not tied to the activity, so it is not
        // cancelled when the activity ends.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HtmlItemCoroutine(backupRepo, activity, file, backupFile, files, count, size2, list, resultCallback, size, null));
    }


    public HtmlSplitCallback(Activity activity, CloudBackupManager backupRepo, File file, DocumentFile backupFile, ArrayList list, ResultCallback aliyunFileApiResultCallback) {
        this.activity = activity;
        this.backupRepo = backupRepo;
        this.file = file;
        this.backupFile = backupFile;
        this.files = list;
        this.resultCallback = aliyunFileApiResultCallback;
    }
}
