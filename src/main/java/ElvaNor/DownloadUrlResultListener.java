/*
 * Turns a download-URL reply into a file download. A successful reply is parsed as JSON, and its
 * "url" is fetched with OkHttp into filesDir/html or filesDir/download, chosen by isHtml, under
 * the file's name. FileDownloadCallback then writes the body and reports to the listener. Each
 * failure along the way reaches the listener with false.
 */
package ElvaNor;

import android.content.Context;

import com.zallalin.now.bean.AliyunFile;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import util.ToastUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class DownloadUrlResultListener implements ResultCallback {
    public final boolean isHtml;
    public final Context context;
    public final AliyunFile file;
    public final ResultCallback listener;

    public DownloadUrlResultListener(Context context, ResultCallback resultCallback, AliyunFile aliyunFile, boolean z) {
        this.isHtml = z;
        this.context = context;
        this.file = aliyunFile;
        this.listener = resultCallback;
    }

    @Override
    public final void onResult(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "result");
        ResultCallback resultCallback = this.listener;
        // When z is false, the incoming text is passed on unchanged as the failure message.
        if (z) {
            JsonObject asJsonObject = JsonParser.parseString(str).getAsJsonObject();
            if (asJsonObject.has("url")) {
                str = asJsonObject.get("url").getAsString();
                Context context = this.context;
                // This folder is the root for the containment check below; for example, a name of
                // a.mht with isHtml true gives filesDir/html/a.mht.
                String absolutePath = this.isHtml ? context.getFilesDir().getAbsolutePath() + File.separator + "html" : context.getFilesDir().getPath() + File.separator + "download";
                String str2 = absolutePath + File.separator + this.file.getName();
                byte[] bArr = AliyunUploadUtils.chunkBuffer;
                Intrinsics.checkNotNullExpressionValue(str, "downLoadUrl");
                Intrinsics.checkNotNullParameter(str2, "desPath");
                Intrinsics.checkNotNullParameter(resultCallback, "listener");
                File file = new File(str2);
                // A name that resolves outside the folder, such as one that climbs with "..",
                // fails this check and is reported as a create failure.
                boolean z2 = isInside(new File(absolutePath), file);
                // An existing file inside the folder keeps z2 true and is overwritten by the
                // download. A missing file is created first, together with any missing parent
                // folders.
                if (z2 && !file.exists()) {
                    try {
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        z2 = file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        z2 = false;
                    }
                }
                if (z2) {
                    Request build = new Request.Builder().url(str).build();
                    new OkHttpClient.Builder().readTimeout(10L, TimeUnit.MINUTES).writeTimeout(10L, TimeUnit.MINUTES).connectTimeout(10L, TimeUnit.MINUTES).build().newCall(build).enqueue(new FileDownloadCallback(resultCallback, file, str2));
                    return;
                } else {
                    resultCallback.onResult("create aliyun download file fail ", false);
                    return;
                }
            }
            // Reached only when the JSON has no "url" field.
            str = "get " + this.file.getName() + " downloadurl fail";
        }
        resultCallback.onResult(str, false);
    }

    private static boolean isInside(File base, File target) {
        try {
            // The trailing separator stops a sibling such as html2 from matching html, and means
            // the base folder itself does not count as inside.
            String basePath = base.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
