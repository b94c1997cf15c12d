/*
 * Prepares the WebDAV target folder on whatever thread runs it. The user and password from
 * WebDavConfig are set on the client's own OkHttpSardine session, so they stay there for later
 * calls. Then the base folder is checked and created, followed by dir under it, in that order. The
 * callback is called exactly once: with the full path and true, or with the error text and false.
 */
package app.backup3;

import app.callback.WebDavClient;
import app.callback.WebDavConfig;
import callback.ResultCallback;
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine;

/**
 * Body of WebDavClient.sync: makes sure the backup folder and the folder dir under it exist on the
 * server, creating what is missing, then reports to the callback.
 */
public final class WebDavWorker implements Runnable {
    public final WebDavClient client;
    public final String dir;
    public final ResultCallback callback;
    public final int type;

    public WebDavWorker(WebDavClient client, String dir, ResultCallback callback, int type) {
        this.client = client;
        this.dir = dir;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void run() {
        OkHttpSardine session = client.httpClient;
        session.setCredentials(WebDavConfig.getUser(), WebDavConfig.getPassword());
        try {
            String root = WebDavConfig.getUrl() + WebDavConfig.getFolder();
            if (!session.exists(root)) {
                session.createDirectory(root);
            }
            // Paths are joined by plain concatenation, so separators must come from the config and
            // dir; for example, a url ending "/dav/" plus "backup/" plus "notes" gives
            // ".../dav/backup/notes".
            String path = root + dir;
            if (!session.exists(path)) {
                session.createDirectory(path);
            }
            callback.onResult(path, true);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult("webdav folder error:" + e, false);
        }
    }
}
