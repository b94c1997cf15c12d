/*
 * Starts restoring a chosen list of HTML backup names. It shows a loading indicator and splits the
 * names into cloud and local groups held in CloudBackupManager's static lists. It then launches
 * HtmlRestoreCoroutine on the IO dispatcher with the size of each group. The coroutine's counting
 * callbacks later report completion through the given ResultCallback.
 */
package app.callback;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScopeKt;

import android.app.Activity;

import com.zallalin.now.R;

import java.io.File;
import java.util.ArrayList;

import app.base.BaseActivity;
import kotlin.text.StringsKt;
import application.BaseApplication;
import kotlinx.coroutines.Dispatchers;
import androidx.documentfile.provider.DocumentFile;
import kotlinx.coroutines.BuildersKt;
import callback.Callback2;
import callback.ResultCallback;
import kotlin.jvm.internal.Ref.IntRef;

public final class RestoreStartCallback implements Callback2 {
    public final Activity activity;
    public final DocumentFile folder;
    public final ResultCallback callback;
    public final CloudBackupManager service;
    public final File file;

    public RestoreStartCallback(Activity activity, DocumentFile backupFolder, ResultCallback callback, CloudBackupManager service, File file) {
        this.activity = activity;
        this.folder = backupFolder;
        this.file = file;
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj) {
        // The argument is expected to be an ArrayList of String; any other type fails this cast.
        ArrayList<String> htmls = (ArrayList<String>) obj;
        ((BaseActivity) this.activity).showLoading(this.activity.getString(R.string.restoreing), false);
        // The static lists are shared across runs, so they are emptied first; otherwise names from
        // an earlier restore would remain.
        CloudBackupManager.cloudHtmls.clear();
        CloudBackupManager.restoreLocalHtmls.clear();
        for (String html : htmls) {
            String string = BaseApplication.instance.getContext().getString(R.string.cloud);
            // A name containing the cloud resource text goes to the cloud list, and everything
            // else to the local list.
            if (StringsKt.contains(html, string, false)) {
                CloudBackupManager.cloudHtmls.add(html);
            } else {
                CloudBackupManager.restoreLocalHtmls.add(html);
            }
        }
        int size = CloudBackupManager.cloudHtmls.size();
        int size2 = CloudBackupManager.restoreLocalHtmls.size();
        // A fresh counter per run starts at 0, so earlier runs do not affect it.
        IntRef intRef = new IntRef();
        // The local count is passed in the total slot and the cloud count in the batch slot. With
        // 2 cloud and 3 local names, the callbacks add 3 and 2 to reach htmls.size() of 5.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HtmlRestoreCoroutine(this.service, this.activity, this.file, this.folder, intRef, size2, htmls, this.callback, size, null));
    }
}
