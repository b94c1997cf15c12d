package ElvaNor;

import android.app.Activity;
import android.text.TextUtils;

import com.zallalin.now.R;
import com.zallalin.now.bean.AliyunFile;
import com.zallalin.now.bean.OpenResBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import application.BaseApplication;
import androidx.documentfile.provider.DocumentFile;
import app.base.BaseActivity;
import callback.ResultCallback;
import app.backup.RestoreDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import util.ToastUtils;

/**
 * Builds the restore list from cloud .mht files and local html names, keeping only those not yet
 * downloaded, then shows the dialog.
 */
public final class HtmlBackupScanTask implements Runnable {
    public final ArrayList files;
    public final ArrayList localHtmls;
    public final CloudBackupManager service;
    public final Activity activity;
    public final DocumentFile backupFile;
    public final int batchSize;
    public final ResultCallback listener;

    public HtmlBackupScanTask(ArrayList arrayList, ArrayList arrayList2, CloudBackupManager aliyunCloudService, Activity activity, DocumentFile backupFile, int i, ResultCallback resultCallback) {
        this.files = arrayList;
        this.localHtmls = arrayList2;
        this.service = aliyunCloudService;
        this.activity = activity;
        this.backupFile = backupFile;
        this.batchSize = i;
        this.listener = resultCallback;
    }

    @Override
    public final void run() {
        ArrayList arrayList = this.files;
        Intrinsics.checkNotNullParameter(arrayList, "$files");
        ArrayList arrayList2 = this.localHtmls;
        Intrinsics.checkNotNullParameter(arrayList2, "$localHtmls");
        CloudBackupManager aliyunCloudService = this.service;
        Intrinsics.checkNotNullParameter(aliyunCloudService, "this$0");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$context");
        DocumentFile backupFile = this.backupFile;
        Intrinsics.checkNotNullParameter(backupFile, "$backupFile");
        ResultCallback resultCallback = this.listener;
        Intrinsics.checkNotNullParameter(resultCallback, "$listener");
        // cloud .mht backups are listed with the cloud prefix, followed by the local ones
        ArrayList arrayList3 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            AliyunFile aliyunFile = (AliyunFile) it.next();
            // Only the exact extension "mht" is matched; other cloud files are left out.
            if (TextUtils.equals(aliyunFile.getFile_extension(), "mht")) {
                String string = BaseApplication.Companion.getInstance().getString(R.string.cloud);
                Intrinsics.checkNotNullExpressionValue(string, "BaseApplication.instance.getString(R.string.cloud)");
                // The cloud prefix marks remote entries so they can be told apart from local names
                // in the dialog.
                arrayList3.add(string + aliyunFile.getName());
            }
        }
        arrayList3.addAll(arrayList2);
        HashMap<String, AliyunFile> hashMap = CloudBackupManager.aliyunFileMap;
        BaseActivity baseActivity = (BaseActivity) activity;
        // The loading indicator is dismissed before the empty check, so it closes on both paths.
        baseActivity.dismissLoading();
        // With nothing to offer, it shows a toast and returns without opening any dialog.
        if (arrayList3.size() == 0) {
            String string2 = BaseApplication.Companion.getInstance().getString(R.string.hasnot_backup_file);
            Intrinsics.checkNotNullExpressionValue(string2, "BaseApplication.instance…tring.hasnot_backup_file)");
            ToastUtils.showToast(baseActivity, string2);
            return;
        }
        ArrayList arrayList4 = new ArrayList();
        // Creates the html folder if it is missing, so the existence checks below run against a
        // real directory.
        File file = new File(baseActivity.getFilesDir().getPath() + "/html");
        if (!file.exists()) {
            file.mkdirs();
        }
        // only entries not yet present in the local html folder are offered
        Iterator it2 = arrayList3.iterator();
        while (it2.hasNext()) {
            String str = (String) it2.next();
            StringBuilder sb = new StringBuilder();
            sb.append(file.getAbsolutePath());
            sb.append(File.separator);
            String string3 = BaseApplication.Companion.getInstance().getString(R.string.cloud);
            Intrinsics.checkNotNullExpressionValue(string3, "BaseApplication.instance.getString(R.string.cloud)");
            // Drops the cloud prefix so a remote entry is compared by its bare name against local
            // files.
            sb.append(StringsKt.replace(str, string3, "", false));
            if (!new File(sb.toString()).exists()) {
                arrayList4.add(new OpenResBean(str, ""));
            }
        }
        // The dialog gets the filtered entries, while the handler gets the full cloud list for
        // lookups.
        RestoreDialog.show(baseActivity, this.batchSize, arrayList4, new HtmlBackupListener(activity, aliyunCloudService, file, backupFile, arrayList, resultCallback));
    }
}
