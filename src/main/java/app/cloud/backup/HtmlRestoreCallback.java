/*
 * Receives the html names chosen in the restore dialog and starts restoring them. It shows a
 * loading indicator, then refills CloudFileStore's static restoreCloudHtmls and restoreLocalHtmls
 * lists, sorting each name by whether it contains the localized cloud prefix. Those static lists
 * are shared state for the restore run, so they are cleared first. Finally it hands the counts,
 * the full selection and a fresh error counter to BaiduShowHtmlCoroutine.
 */
package app.cloud.backup;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Ref.IntRef;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;

import android.app.Activity;
import android.content.Context;

import com.zallalin.now.R;
import com.zallalin.now.bean.BaiduListFile;

import callback.Callback2;
import callback.ResultCallback;

import app.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import application.BaseApplication;

import androidx.documentfile.provider.DocumentFile;

public final class HtmlRestoreCallback implements Callback2 {
    public final Activity context;
    public final CloudFileStore manager;
    public final File htmlDir;
    public final DocumentFile backupFile;
    public final List<BaiduListFile> files;
    public final ResultCallback listener;

    @Override
    public final void onResult(Object item) {
        // The dialog must deliver an ArrayList<String>; any other item type fails here or when its
        // elements are read.
        ArrayList<String> htmls = (ArrayList<String>) item;
        Context context = this.context;
        BaseActivity activity = (BaseActivity) context;
        String restoring = context.getString(R.string.restoreing);
        activity.showLoading(restoring, false);
        // Clearing drops names left from an earlier restore, which would otherwise be restored
        // again.
        CloudFileStore.restoreCloudHtmls.clear();
        CloudFileStore.restoreLocalHtmls.clear();

        // Split the selected htmls into cloud and local ones
        for (String it : htmls) {
            String cloud = BaseApplication.Companion.getInstance().getString(R.string.cloud);
            // The prefix may appear anywhere in the name, not only at the start, for the entry to
            // count as cloud.
            if (StringsKt.contains(it, cloud, false)) {
                CloudFileStore.restoreCloudHtmls.add(it);
            } else {
                CloudFileStore.restoreLocalHtmls.add(it);
            }
        }

        // showCount holds the number of cloud entries and cloudTotal the number of local entries,
        // and both are passed on in that order.
        int showCount = CloudFileStore.restoreCloudHtmls.size();
        int cloudTotal = CloudFileStore.restoreLocalHtmls.size();
        // The counter starts at 0 and is shared by reference with the coroutine.
        IntRef errorCnt = new IntRef();
        // run() is called directly, so whatever it starts begins on the calling thread.
        new BaiduShowHtmlCoroutine(this.manager, this.context, this.htmlDir, this.backupFile, this.files, errorCnt, cloudTotal, htmls, this.listener, showCount).run();
    }

    public HtmlRestoreCallback(Activity context, CloudFileStore manager, File htmlDir, DocumentFile backupFile, ArrayList files, ResultCallback listener) {
        this.context = context;
        this.manager = manager;
        this.htmlDir = htmlDir;
        this.backupFile = backupFile;
        this.files = files;
        this.listener = listener;
    }
}
