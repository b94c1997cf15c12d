/*
 * Stand-in for sardine-android's MultiStatusResponseHandler (not served; the app names it
 * DavListResponseHandler): checks a PROPFIND answer and reads its multistatus entries with the
 * served lookfirst sardine's unmarshaller.
 */
package app.webdav.handler;

import app.webdav.model.DavEntry;

import com.github.sardine.model.Multistatus;
import com.github.sardine.model.Response;
import com.github.sardine.util.SardineUtil;
import com.thegrizzlylabs.sardineandroid.impl.handler.ResponseHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DavListResponseHandler implements ResponseHandler<List<DavEntry>> {
    @Override
    public List<DavEntry> handleResponse(okhttp3.Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected response (" + response.code() + " " + response.message() + ")");
        }
        List<DavEntry> entries = new ArrayList<>();
        try (InputStream in = response.body().byteStream()) {
            Multistatus multistatus = SardineUtil.unmarshal(in);
            for (Response item : multistatus.getResponse()) {
                entries.add(new DavEntry(item));
            }
        }
        return entries;
    }
}
