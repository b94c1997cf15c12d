/*
 * Continues a restore by moving on to CloudFileStore.restoreCloudHtml with the stored manager,
 * activity, cloud listing and listener, whatever the previous step reported.
 */
package app.cloud.backup;

import android.app.Activity;

import com.zallalin.now.bean.BaiduListFile;

import callback.ResultCallback;

import java.util.List;

public final class RestoreListCallback implements ResultCallback {
    public final CloudFileStore manager;
    public final Activity context;
    public final List<BaiduListFile> files;
    public final ResultCallback listener;

    public RestoreListCallback(CloudFileStore manager, Activity context, List<BaiduListFile> files, ResultCallback listener) {
        this.manager = manager;
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public final void onResult(String result, boolean success) {
        // Neither result nor success is read, so a failed previous step still leads on to the html
        // restore.
        CloudFileStore.restoreCloudHtml(this.manager, this.context, this.files, this.listener);
    }
}
