/*
 * Handles the result of creating a file. On success it parses the JSON into an AliyunCreateFile
 * and stores its file_id under "aliyunpan_app_fileid". It then sets "aliyunpan_backup" to true,
 * passes the file to the wrapped Callback2 and asks the API to create the root folder. On failure
 * it sets the flag to false and passes null. AppSettings.instance is created lazily before each
 * use, although the settings calls themselves are static.
 */
package ElvaNor;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.zallalin.now.bean.AliyunCreateFile;
import hashing.AppSettings;
import callback.Callback2;
import callback.ResultCallback;

public final class CreateFileCallback implements ResultCallback {
    public final Callback2<AliyunCreateFile> callback;

    @Override
    public final void onResult(String result, boolean success) {
        Intrinsics.checkNotNullParameter(result, "result");
        Callback2<AliyunCreateFile> callback2 = this.callback;
        if (success) {
            // The token yields a single AliyunCreateFile, which matches the cast below.
            Object fromJson = new Gson().fromJson(result, new AliyunCreateFileListTypeToken().getType());
            Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(\n       \u2026                        )");
            AliyunCreateFile aliyunCreateFile = (AliyunCreateFile) fromJson;
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            AppSettings appSettings = AppSettings.instance;
            Intrinsics.checkNotNull(appSettings);
            String file_id = aliyunCreateFile.getFile_id();
            Intrinsics.checkNotNullExpressionValue(file_id, "aliyunFile.file_id");
            AppSettings.setString("aliyunpan_app_fileid", file_id);
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            AppSettings appSettings2 = AppSettings.instance;
            Intrinsics.checkNotNull(appSettings2);
            AppSettings.setBoolean("aliyunpan_backup", true);
            // The callback runs before createRootFolder is called, so it cannot rely on that
            // folder existing yet.
            callback2.onResult(aliyunCreateFile);
            // Reading this field initialises AliyunApi
            byte[] bArr = AliyunUploadUtils.chunkBuffer;
            AliyunUploadUtils.AliyunFileApi.createRootFolder();
            return;
        }
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        AppSettings appSettings3 = AppSettings.instance;
        Intrinsics.checkNotNull(appSettings3);
        AppSettings.setBoolean("aliyunpan_backup", false);
        // Null signals failure to the callback, and the error text in result is not passed on.
        callback2.onResult(null);
    }

    public CreateFileCallback(Callback2<AliyunCreateFile> callback2) {
        this.callback = callback2;
    }
}
