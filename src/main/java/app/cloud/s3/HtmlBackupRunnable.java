/*
 * Builds and shows the restore dialog for .mht backups from either an S3 or a WebDAV listing. It
 * collects remote names ending in "mht" and prefixes them with the cloud string resource. It then
 * appends the local names and dismisses the activity's loading indicator. When nothing was found
 * it shows a toast; otherwise it opens RestoreDialog with only the names that have no file yet
 * under filesDir/html. The chosen callback, RestoreHtmlsConsumer for S3 or RestoreStartCallback
 * for WebDAV, handles the picked entries.
 */
package app.cloud.s3;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.text.TextUtils;

import app.backup.RestoreDialog;
import app.base.BaseActivity;
import app.callback.CloudBackupManager;
import app.callback.RestoreStartCallback;
import application.BaseApplication;
import callback.ResultCallback;
import GalbeFen.CloudService;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.zallalin.now.bean.OpenResBean;
import androidx.documentfile.provider.DocumentFile;
import util.ToastUtils;
import com.thegrizzlylabs.sardineandroid.DavResource;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class HtmlBackupRunnable implements Runnable {
    /**
     * 0 means files holds S3ObjectSummary items and target is a CloudSyncManager; any other value
     * means DavResource items and a CloudBackupManager, and a mismatch fails with
     * ClassCastException.
     */
    public final int taskType;
    public final ArrayList files;
    public final ArrayList localHtmls;
    public final CloudService target;
    public final Activity context;
    public final DocumentFile backupFile;
    public final int requestCode;
    public final ResultCallback listener;

    @Override
    public final void run() {
        switch (taskType) {
            // S3 备份
            case 0 -> {
                CloudSyncManager controller = (CloudSyncManager) target;
                ArrayList davResourceList = files;
                ArrayList localHtmls = this.localHtmls;
                ArrayList fileNames = new ArrayList();
                Iterator it = davResourceList.iterator();
                while (it.hasNext()) {
                    S3ObjectSummary file = (S3ObjectSummary) it.next();
                    // The suffix test has no dot and is case-sensitive, so "notes.mht" and
                    // "notesmht" match but "notes.MHT" does not.
                    if (StringsKt.endsWith(file.getKey(), "mht", false)) {
                        fileNames.add(BaseApplication.Companion.getInstance().getString(com.zallalin.now.R.string.cloud) + file.getKey());
                    }
                }
                fileNames.addAll(localHtmls);
                ((BaseActivity) context).dismissLoading();
                // Checked after the local names are added, so the toast appears only when both the
                // cloud listing and the local list are empty.
                if (fileNames.size() == 0) {
                    ToastUtils.showToast(context, BaseApplication.Companion.getInstance().getString(com.zallalin.now.R.string.hasnot_backup_file));
                    return;
                }
                ArrayList list = new ArrayList();
                String htmlRootPath = ((BaseActivity) context).getFilesDir().getPath() + "/html";
                File htmlRoot = new File(htmlRootPath);
                // Created here so the htmlRoot handed to the restore callback points at an
                // existing directory.
                if (!htmlRoot.exists()) {
                    htmlRoot.mkdirs();
                }
                Iterator it2 = fileNames.iterator();
                while (it2.hasNext()) {
                    String str = (String) it2.next();
                    // Strips every occurrence of the cloud string to find the local file: with
                    // prefix P, "Pnotes.mht" maps to html/notes.mht, and the entry is offered only
                    // when that file is absent.
                    String localPath = htmlRoot.getAbsolutePath() + File.separator + StringsKt.replace(str, BaseApplication.Companion.getInstance().getString(com.zallalin.now.R.string.cloud), "", false);
                    if (!new File(localPath).exists()) {
                        list.add(new OpenResBean(str, ""));
                    }
                }
                // The dialog gets the filtered names, while the consumer receives the full
                // unfiltered S3 summary list.
                RestoreDialog.show((BaseActivity) context, requestCode, list, new RestoreHtmlsConsumer(context, controller, htmlRoot, backupFile, davResourceList, listener));
            }
            // WebDAV 备份
            default -> {
                CloudBackupManager controller2 = (CloudBackupManager) target;
                ArrayList davResourceList2 = files;
                ArrayList localHtmls2 = localHtmls;
                ArrayList fileNames2 = new ArrayList();
                Iterator it3 = davResourceList2.iterator();
                while (it3.hasNext()) {
                    DavResource file2 = (DavResource) it3.next();
                    // WebDAV entries are matched by display name rather than by path.
                    if (!TextUtils.isEmpty(file2.getDisplayName())) {
                        if (StringsKt.endsWith(file2.getDisplayName(), "mht", false)) {
                            fileNames2.add(BaseApplication.Companion.getInstance().getString(com.zallalin.now.R.string.cloud) + file2.getDisplayName());
                        }
                    }
                }
                fileNames2.addAll(localHtmls2);
                ((BaseActivity) context).dismissLoading();
                if (fileNames2.size() == 0) {
                    ToastUtils.showToast((BaseActivity) context, BaseApplication.Companion.getInstance().getString(com.zallalin.now.R.string.hasnot_backup_file));
                    return;
                }
                ArrayList list2 = new ArrayList();
                String htmlRootPath2 = ((BaseActivity) context).getFilesDir().getPath() + "/html";
                File htmlRoot2 = new File(htmlRootPath2);
                if (!htmlRoot2.exists()) {
                    htmlRoot2.mkdirs();
                }
                Iterator it4 = fileNames2.iterator();
                while (it4.hasNext()) {
                    String str2 = (String) it4.next();
                    // Same mapping as the S3 branch: the cloud string is removed and the rest is
                    // looked up under html.
                    String localPath2 = htmlRoot2.getAbsolutePath() + File.separator + StringsKt.replace(str2, BaseApplication.Companion.getInstance().getString(com.zallalin.now.R.string.cloud), "", false);
                    if (!new File(localPath2).exists()) {
                        list2.add(new OpenResBean(str2, ""));
                    }
                }
                // Unlike the S3 branch, the WebDAV resource list is not passed to the callback.
                RestoreDialog.show((BaseActivity) context, requestCode, list2, new RestoreStartCallback(context, backupFile, listener, controller2, htmlRoot2));
            }
        }
    }

    public HtmlBackupRunnable(ArrayList arrayList, ArrayList arrayList2, CloudService cloudService, Activity activity, DocumentFile backupFile, int i, ResultCallback resultCallback, int i2) {
        this.taskType = i2;
        this.files = arrayList;
        this.localHtmls = arrayList2;
        this.target = cloudService;
        this.context = activity;
        this.backupFile = backupFile;
        this.requestCode = i;
        this.listener = resultCallback;
    }
}
