/*
 * Receives the list of HTML names and starts restoring them from S3. It shows a loading message
 * and sorts each name into CloudSyncManager's static cloud or local list. It then passes both
 * counts, the full list and its captured activity, folder, DocumentFile, objects and callback to
 * S3HtmlDialogCoroutine.restoreHtmlFromS3.
 */
package app.cloud.s3;

import android.app.Activity;

import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.zallalin.now.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.documentfile.provider.DocumentFile;
import app.base.BaseActivity;
import callback.Callback2;
import callback.ResultCallback;
import kotlinx.coroutines.Dispatchers;
import application.BaseApplication;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.text.StringsKt;

public final class RestoreHtmlsConsumer implements Callback2 {
    public final Activity activity;
    public final CloudSyncManager htmlLists;
    public final File directory;
    public final DocumentFile restoreHelper;
    public final List<S3ObjectSummary> objects;
    public final ResultCallback callback;

    public RestoreHtmlsConsumer(Activity activity, CloudSyncManager cloudSyncManager, File file, DocumentFile backupFile, ArrayList objects, ResultCallback resultCallback) {
        this.activity = activity;
        this.htmlLists = cloudSyncManager;
        this.directory = file;
        this.restoreHelper = backupFile;
        this.objects = objects;
        this.callback = resultCallback;
    }

    @Override
    public final void onResult(Object obj) {
        ArrayList list = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(list, "htmls");
        Activity activity = this.activity;
        // The cast throws ClassCastException unless the activity is a BaseActivity.
        BaseActivity baseActivity = (BaseActivity) activity;
        String loadingText = activity.getString(R.string.restoreing);
        Intrinsics.checkNotNullExpressionValue(loadingText, "context.getString(R.string.restoreing)");
        baseActivity.showLoading(loadingText, false);
        // The lists are static and are cleared here, so each call replaces whatever an earlier
        // call stored.
        CloudSyncManager.restoreCloudHtmls.clear();
        CloudSyncManager.restoreLocalHtmls.clear();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String html = (String) it.next();
            Intrinsics.checkNotNullExpressionValue(html, "html");
            String string = BaseApplication.Companion.getInstance().getString(R.string.cloud);
            Intrinsics.checkNotNullExpressionValue(string, "BaseApplication.instance.getString(R.string.cloud)");
            // A name counts as cloud when it contains the localized cloud string anywhere,
            // compared case-sensitively; every other name goes to the local list.
            if (StringsKt.contains(html, string, false)) {
                CloudSyncManager.restoreCloudHtmls.add(html);
            } else {
                CloudSyncManager.restoreLocalHtmls.add(html);
            }
        }
        // Example: with five names of which two contain the cloud string, size is 2 and size2 is
        // 3; their sum always equals the list size.
        int size = CloudSyncManager.restoreCloudHtmls.size();
        int size2 = CloudSyncManager.restoreLocalHtmls.size();
        // A fresh IntRef, a mutable int holder that starts at 0, is shared with the restore call.
        IntRef intRef = new IntRef();
        S3HtmlDialogCoroutine.restoreHtmlFromS3(this.htmlLists, this.activity, this.directory, this.restoreHelper, this.objects, intRef, size2, list, this.callback, size);
    }
}
