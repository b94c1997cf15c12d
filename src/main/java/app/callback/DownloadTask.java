/*
 * Downloads one file from the WebDAV server on whatever thread runs it. It writes the file under
 * the app's private files directory, into "html" when the content type contains "html" and into
 * "download" otherwise. The callback gets the local absolute path with true, or "download file
 * error:" plus the exception with false.
 */
package app.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import net.ResponseUtil;
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine;
import callback.ResultCallback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadTask implements Runnable {
    public final WebDavClient client;
    public final String fileName;
    public final String contentType;
    public final ResultCallback callback;

    public DownloadTask(WebDavClient client, String contentType, String fileName, ResultCallback callback) {
        this.client = client;
        this.contentType = contentType;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void run() {
        OkHttpSardine session = this.client.httpClient;
        WebDavClient webDavClient = this.client;
        webDavClient.config.getClass();
        String user = WebDavConfig.getUser();
        webDavClient = this.client;
        webDavClient.config.getClass();
        // The session comes from the shared client, so these credentials are set on the same
        // object that the other tasks use.
        session.setCredentials(user, WebDavConfig.getPassword());

        String path;
        try {
            webDavClient = this.client;
            webDavClient.config.getClass();
            path = WebDavConfig.getUrl();
            webDavClient = this.client;
            webDavClient.config.getClass();
            path = path + WebDavConfig.getFolder() + this.contentType + this.fileName;
            Headers headers = Headers.of(Collections.emptyMap());
            Request request = new Request.Builder().url(path).get().headers(headers).build();
            Response response = session.client.newCall(request).execute();
            ResponseUtil.check(response);
            InputStream stream = response.body().byteStream();
            boolean isHtml = this.contentType.contains("html");
            File file;
            if (isHtml) {
                File filesDir = this.client.context.getFilesDir();
                path = filesDir.getAbsolutePath() + File.separator + "html" + File.separator + this.fileName;
                file = new File(path);
                // A name such as "../x" canonicalizes outside the html folder, so the stream is
                // closed and an IOException goes to the error callback before any file is created.
                if (!isInside(new File(filesDir.getAbsolutePath() + File.separator + "html"), file)) {
                    stream.close();
                    throw new IOException("invalid file name: " + this.fileName);
                }
                if (!file.exists()) {
                    try {
                        File parent = file.getParentFile();
                        // Parent folders are created so that names with subfolders, such as
                        // "a/b.html", can be written.
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }

                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                File filesDir = this.client.context.getFilesDir();
                // This uses the File's string form rather than its absolute path, but isInside
                // canonicalizes both sides, so the check still holds.
                path = filesDir + File.separator + "download" + File.separator + this.fileName;
                file = new File(path);
                if (!isInside(new File(filesDir + File.separator + "download"), file)) {
                    stream.close();
                    throw new IOException("invalid file name: " + this.fileName);
                }
                if (!file.exists()) {
                    try {
                        File parent = file.getParentFile();
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }

                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            int rc = 0;
            byte[] data = new byte[1024];
            FileOutputStream fos = new FileOutputStream(file);

            // Copies in 1 KB chunks until read returns -1, which ends the loop at once for an
            // empty body.
            while(-1 != rc) {
                rc = stream.read(data);
                if (-1 != rc) {
                    fos.write(data, 0, rc);
                    fos.flush();
                }
            }

            fos.close();
            stream.close();
            // Reported only after both streams are closed, so the file is complete when its path
            // is handed on.
            this.callback.onResult(file.getAbsolutePath(), true);
        } catch (IOException e) {
            e.printStackTrace();
            path = "download file error:" + e;
            this.callback.onResult(path, false);
        }

    }

    /**
     * Compares canonical paths, which resolve "." and ".." segments. The separator added to the
     * base keeps a sibling like "html2" from passing as inside "html", and the base itself does
     * not count as inside.
     */
    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }
}
