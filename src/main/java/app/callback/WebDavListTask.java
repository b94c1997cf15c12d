/*
 * Lists a WebDAV folder on whatever thread runs it. It logs the shared OkHttpSardine client in
 * with the configured credentials and creates the folder if it is missing. It then sends a
 * PROPFIND and wraps each parsed entry in a DavResource for the listener. Results and errors reach
 * the caller only through the ListCallback.
 */
package app.callback;

import com.thegrizzlylabs.sardineandroid.model.Allprop;
import com.thegrizzlylabs.sardineandroid.model.Propfind;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import com.thegrizzlylabs.sardineandroid.DavResource;
import callback.ListCallback;
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine;
import app.webdav.handler.DavListResponseHandler;
import app.webdav.model.DavEntry;
import app.xml.converter.DavXmlSerializers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Runnable task for listing WebDAV files.
 */
public final class WebDavListTask implements Runnable {
    public final WebDavClient client;
    public final String path;
    public final ListCallback listener;

    public WebDavListTask(WebDavClient client, String path, ListCallback listener) {
        this.client = client;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public final void run() {
        OkHttpSardine httpClient = client.httpClient;
        // Login runs before the try block, so anything it throws goes to the thread running the
        // task, not to the listener.
        httpClient.login(WebDavConfig.getUser(), WebDavConfig.getPassword());
        try {
            // Plain concatenation with no separators, so the configured URL, folder and path must
            // already carry their own slashes.
            String url = WebDavConfig.getUrl() + WebDavConfig.getFolder() + path;
            if (!httpClient.exists(url)) {
                httpClient.createDirectory(url);
                // Waits one second after creating the folder before listing it; an interrupt here
                // is reported through onError.
                Thread.sleep(1000);
            }
            // PROPFIND with depth 1 asking for all properties of the folder's entries
            Propfind propfind = new Propfind();
            propfind.setAllprop(new Allprop());
            MediaType type = MediaType.parse("text/xml");
            String[] values = DavXmlSerializers.NAMES;
            StringWriter writer = new StringWriter();
            try {
                DavXmlSerializers.serializer().write(propfind, writer);
            } catch (Exception e) {
                // Wraps the serializer's exception unchecked; the outer catch still turns it into
                // an onError call.
                throw new RuntimeException(e.getMessage(), e);
            }
            RequestBody body = RequestBody.create(type, writer.toString());
            // Depth 1 asks for the folder and its immediate children only; the handler parses the
            // response into DavEntry objects.
            List<DavEntry> davlist = (List<DavEntry>) httpClient.execute(new Request.Builder().url(url)
                    .header("Depth", Integer.toString(1)).method("PROPFIND", body).build(),
                    new DavListResponseHandler());
            ArrayList<DavResource> result = new ArrayList<>();
            for (DavEntry entry : davlist) {
                result.add(new DavResource(entry));
            }
            listener.onSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception thrown by onSuccess itself also lands here, so the listener can receive
            // onError after onSuccess.
            listener.onError(" webdavlist files error:" + e);
        }
    }
}
