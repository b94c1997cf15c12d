/*
 * On a successful response, parses it into an AliyunCreateFile and stores its file_id under
 * "aliyunpan_html_fileid". A failed result is ignored, and no caller is told of either outcome.
 */
package ElvaNor;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import com.zallalin.now.bean.AliyunCreateFile;
import hashing.AppSettings;
import callback.ResultCallback;

public final class HtmlFileIdCallback implements ResultCallback {
    @Override
    public final void onResult(String result, boolean success) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (success) {
            Object fromJson = new Gson().fromJson(result, new AliyunCreateFileTypeToken().getType());
            Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(\n       \u2026                        )");
            AliyunCreateFile aliyunCreateFile = (AliyunCreateFile) fromJson;
            // The instance is created on first use, although setString below is called statically.
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            AppSettings appSettings = AppSettings.instance;
            Intrinsics.checkNotNull(appSettings);
            String file_id = aliyunCreateFile.getFile_id();
            Intrinsics.checkNotNullExpressionValue(file_id, "aliyunFile.file_id");
            AppSettings.setString("aliyunpan_html_fileid", file_id);
        }
    }
}
