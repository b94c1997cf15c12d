/*
 * Downloads the first entry of a remote file's detail list to filePath. It first makes sure the
 * local file and its parent folders exist, then builds a request from the entry's download link
 * plus the stored access token and hands the response to DownloadCallback. Errors in listing or in
 * creating the file go straight to the listener with false.
 */
package app.cloud.backup;

import kotlin.jvm.internal.Intrinsics;

import com.zallalin.now.bean.BaiduDetailFile;

import callback.ListCallback;
import callback.ResultCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import hashing.AppSettings;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class DownloadTask implements ListCallback<BaiduDetailFile> {
    public final String filePath;
    public final ResultCallback listener;

    public DownloadTask(ResultCallback resultCallback, String path) {
        this.filePath = path;
        this.listener = resultCallback;
    }

    @Override
    public final void onSuccess(ArrayList<BaiduDetailFile> files) {
        Intrinsics.checkNotNullParameter(files, "files");

        boolean createNewFile;
        File file = new File(this.filePath);
        // An existing file counts as ready; a missing one is created together with any missing
        // parent folders.
        if (!file.exists()) {
            try {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                createNewFile = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                createNewFile = false;
            }
        } else {
            createNewFile = true;
        }
        ResultCallback resultCallback = this.listener;
        if (createNewFile) {
            // Creates the settings singleton on first use before the token is read from it.
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            Intrinsics.checkNotNull(AppSettings.instance);
            // Only the first entry is used, so an empty list throws IndexOutOfBoundsException
            // here; the token is joined with "&", so the link is expected to carry a query string
            // already.
            Request request = new Request.Builder().url(((BaiduDetailFile) files.get(0)).getDlink() + "&access_token=" + AppSettings.getString("baidupan_token")).addHeader("User-Agent", "pan.baidu.com").build();

            // A new client is built for each download with ten-minute connect, read and write
            // limits; enqueue runs the call asynchronously and the callback fires on the client's
            // thread.
            new OkHttpClient.Builder()
                    .readTimeout(10, TimeUnit.MINUTES)
                    .writeTimeout(10, TimeUnit.MINUTES)
                    .connectTimeout(10, TimeUnit.MINUTES)
                    .build()
                    .newCall(request)
                    .enqueue(new DownloadCallback(resultCallback, file, this.filePath));
        } else {
            resultCallback.onResult("create aliyun download file fail ", false);
        }
    }

    @Override
    public final void onError(String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        this.listener.onResult(errorMsg, false);
    }
}
