package server;

import android.content.Context;

import config.CacheConfig;
import config.ConfigDelegate;
import config.Configurer;

import java.io.File;

import web.AliyunCloudService;
import web.DavUrls;

public final class ServerConfigurer implements Configurer {

  @Override
  public void configure(Context context, ConfigDelegate server) {
    DavUrls davUrls = new DavUrls(context);
    // Interceptors are added in order: DavUrls first, then AliyunCloudService rooted at the app's
    // files directory.
    server.interceptors.add(davUrls);

    String home = context.getFilesDir().getAbsolutePath();
    AliyunCloudService auth = new AliyunCloudService(home);
    server.interceptors.add(auth);

    CacheConfig.Builder builder = new CacheConfig.Builder();
    builder.maxCacheSize = 20 * 1024 * 1024; // 20 MB
    builder.maxFileSize = 5 * 1024 * 1024;   // 5 MB
    builder.bufferSize = 10 * 1024;          // 10 KB
    // Upload caching lives under the app cache directory, which the system may clear.
    builder.cacheDirectory = new File(context.getCacheDir(), "_server_upload_cache_");
    server.config = new CacheConfig(builder);
  }

}
