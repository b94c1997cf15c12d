/*
 * Deletes one file on the WebDAV server by sending an HTTP DELETE through the client's OkHttp
 * instance, then reports the outcome to a ResultCallback.
 */
package app.callback;

import java.io.IOException;

import okhttp3.Request;

import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine;
import http.ResponseUtil;
import callback.ResultCallback;

public final class DeleteFileTask implements Runnable {
    public final WebDavClient api;
    public final String folder;
    public final String fileName;
    public final ResultCallback callback;

    public DeleteFileTask(WebDavClient service, String path, String fileName, ResultCallback callback) {
        this.api = service;
        this.folder = path;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ResultCallback resultCallback = this.callback;

        OkHttpSardine davSession = this.api.httpClient;
        String str = WebDavConfig.getUser();
        // Credentials are set on the shared client before the request is built, so the call
        // carries the currently configured user and password.
        davSession.setCredentials(str, WebDavConfig.getPassword());
        try {
            OkHttpSardine libraryApi = this.api.httpClient;

            String str2 = WebDavConfig.getUrl();
            // The URL is plain concatenation of base URL, configured folder, sub-path and file
            // name, so each piece must bring its own slashes.
            String str3 = str2 + WebDavConfig.getFolder() + this.folder + this.fileName;
            Request request = new Request.Builder().url(str3).delete().build();

            // execute() blocks until the response arrives, and the response is handed to
            // ResponseUtil.closeResponse. Its status code is not examined here, so only an
            // IOException leads to the failure report.
            ResponseUtil.closeResponse(libraryApi.okHttpClient.newCall(request).execute());
            resultCallback.onResult("delete file success", true);
        } catch (IOException e) {
            e.printStackTrace();
            resultCallback.onResult("delete file error:" + e, false);
        }
    }
}
