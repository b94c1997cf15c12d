package app.cloud.backup;

import util.ToastUtils;

import kotlin.text.StringsKt;

import android.app.Activity;

import com.zallalin.now.R;
import com.zallalin.now.bean.BaiduListFile;
import com.zallalin.now.bean.OpenResBean;

import callback.ResultCallback;

import restore.RestoreDialog;

import app.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import application.BaseApplication;

import androidx.documentfile.provider.DocumentFile;

/**
 * Lists cloud and local html backups, dismisses the loading indicator and offers a restore dialog
 * for the ones not yet present in the local html folder.
 */
public final class CloudRestoreRunnable implements Runnable {
    public final ArrayList<BaiduListFile> files;
    public final ArrayList<String> localHtmls;
    public final CloudFileStore manager;
    public final Activity context;
    public final DocumentFile backupFile;
    public final int type;
    public final ResultCallback listener;

    @Override
    public final void run() {
        ArrayList<String> htmls = new ArrayList<>();
        // Cloud html backups are listed with the cloud prefix in front of their name
        for (BaiduListFile file : this.files) {
            if (StringsKt.endsWith(file.getServer_filename(), "mht", false)) {
                String cloud = BaseApplication.Companion.getInstance().getString(R.string.cloud);
                htmls.add(cloud + file.getServer_filename());
            }
        }
        // Local names are added without the cloud prefix, which is how later steps tell the two
        // sources apart.
        htmls.addAll(this.localHtmls);

        HashMap<String, BaiduListFile> cache = CloudFileStore.fileCache;
        BaseActivity activity = (BaseActivity) this.context;
        activity.dismissLoading();
        // An empty combined list only shows a toast; the listener is never called in that case.
        if (htmls.size() == 0) {
            ToastUtils.showToast(this.context, BaseApplication.Companion.getInstance().getString(R.string.hasnot_backup_file));
        } else {
            ArrayList<OpenResBean> htmlFiles = new ArrayList<>();
            // The html folder is created up front so the existence checks below and later
            // downloads share one directory.
            File htmlDir = new File(activity.getFilesDir().getPath() + "/html");
            if (!htmlDir.exists()) {
                htmlDir.mkdirs();
            }

            // Collect the htmls that are not present locally yet
            for (String html : htmls) {
                String cloud = BaseApplication.Companion.getInstance().getString(R.string.cloud);
                // Stripping the cloud prefix maps both sources to the same local file name, so a
                // cloud backup already downloaded is left out.
                String fileName = htmlDir.getAbsolutePath() + File.separator + StringsKt.replace(html, cloud, "", false);
                if (!new File(fileName).exists()) {
                    // The dialog list can be empty even when backups exist, if every html is
                    // already present locally.
                    htmlFiles.add(new OpenResBean(html, ""));
                }
            }

            HtmlRestoreCallback showListener = new HtmlRestoreCallback(this.context, this.manager, htmlDir, this.backupFile, this.files, this.listener);
            RestoreDialog.show(activity, this.type, htmlFiles, showListener);
        }
    }

    public CloudRestoreRunnable(ArrayList<BaiduListFile> files, ArrayList<String> localHtmls, CloudFileStore manager, Activity context, DocumentFile backupFile, int type, ResultCallback listener) {
        this.files = files;
        this.localHtmls = localHtmls;
        this.manager = manager;
        this.context = context;
        this.backupFile = backupFile;
        this.type = type;
        this.listener = listener;
    }
}
