/*
 * Configures the embedded HTTP server: it serves pages from the app's assets under the web folder
 * and files from the app's private files directory, and it sets limits for multipart uploads.
 */
package server;

import android.content.Context;

import com.yanzhenjie.andserver.framework.config.Multipart;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.AssetsWebsite;
import com.yanzhenjie.andserver.framework.website.StorageWebsite;

import java.io.File;

public final class ServerConfigurer implements WebConfig {

  @Override
  public void onConfig(Context context, WebConfig.Delegate server) {
    AssetsWebsite page = new AssetsWebsite(context, "/web");
    // Websites are added in order: the browser page from the assets first, then the app's files
    // directory.
    server.addWebsite(page);

    // Resolved on each configuration call from the context's private files directory.
    String home = context.getFilesDir().getAbsolutePath();
    StorageWebsite files = new StorageWebsite(home);
    server.addWebsite(files);

    Multipart.Builder builder = Multipart.newBuilder();
    builder.allFileMaxSize(20 * 1024 * 1024); // 20 MB
    builder.fileMaxSize(5 * 1024 * 1024);   // 5 MB
    builder.maxInMemorySize(10 * 1024);          // 10 KB
    // Uploaded parts are staged in a fixed subdirectory of the app's cache directory.
    builder.uploadTempDir(new File(context.getCacheDir(), "_server_upload_cache_"));
    server.setMultipart(builder.build());
  }

}
