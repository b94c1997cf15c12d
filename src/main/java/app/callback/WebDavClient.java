/*
 * Holds the app context, the config and the Sardine session that the upload, download and sync
 * tasks share. The OkHttp client behind the session carries the auth interceptor and one-hour
 * connect, write and read timeouts. sync starts a background worker only when user, password and
 * URL are all stored.
 */
package app.callback;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine;
import app.backup3.WebDavWorker;
import callback.ResultCallback;
import okhttp3.OkHttpClient;

public final class WebDavClient {
    public final WebDavConfig config;
    public final OkHttpSardine httpClient;
    public final Context context;

    public WebDavClient(Context context) {
        this.context = context;
        // config is assigned before the interceptor is built with this, because the interceptor
        // dereferences client.config on each request.
        this.config = new WebDavConfig();
        // 创建OkHttpClient实例并添加认证拦截器
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor(this))
                .connectTimeout(1L, TimeUnit.HOURS)
                .writeTimeout(1L, TimeUnit.HOURS)
                .readTimeout(1L, TimeUnit.HOURS).build();
        this.httpClient = new OkHttpSardine(client);
    }

    public void sync(ResultCallback callback,String dir) {

        this.config.getClass();
        if (WebDavConfig.isConfigured()) {
            (new Thread(new WebDavWorker(this, dir, callback, 1))).start();
        } else {
            // When settings are missing, the callback runs synchronously on the caller's thread
            // and no worker is started.
            String str = "please set user account and password for webdav server！";
            callback.onResult(str, false);
        }

    }

}
