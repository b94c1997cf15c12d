/*
 * Uploads one local file to the WebDAV server on the thread that runs it. It sets the stored
 * credentials on the shared session, creates the remote directory formed from URL, folder and file
 * name when it is missing, and puts the file at that directory plus the suffix. It reports the
 * target URL with true, or the exception text with false.
 */
package app.callback;

import java.io.File;

import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine;
import callback.ResultCallback;

public final class UploadTask implements Runnable {
    public final WebDavClient client;
    public final String fileName;
    public final File file;
    public final ResultCallback callback;
    public final String suffix;

    public UploadTask(WebDavClient client, String fileName, String suffix, File file, ResultCallback callback) {
        this.client = client;
        this.fileName = fileName;
        this.suffix = suffix;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void run() {
        WebDavClient webDavClient = this.client;
        webDavClient.config.getClass();
        String account = WebDavConfig.getUser();
        webDavClient = this.client;
        webDavClient.config.getClass();
        String pwd = WebDavConfig.getPassword();
        OkHttpSardine session = this.client.httpClient;
        session.setCredentials(account, pwd);
        try {

                webDavClient = this.client;
                webDavClient.config.getClass();
                String url = WebDavConfig.getUrl();
                webDavClient = this.client;
                webDavClient.config.getClass();
                String folder = WebDavConfig.getFolder();
                String fName = this.fileName;
                String dirPath = url + folder + fName;
                // The directory path has no added separators, so a suffix starting with a slash
                // lands inside it, e.g. fileName "note1" and suffix "/note1.md" upload to
                // .../note1/note1.md.
                if (!session.exists(dirPath)) {
                    session.createDirectory(dirPath);
                    Thread.sleep(1000L);
                }
                session.upload(this.file, dirPath + this.suffix);
                this.callback.onResult("upload file success:" + dirPath + this.suffix, true);

        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onResult("upload file error:" + e, false);
        }

    }
}
