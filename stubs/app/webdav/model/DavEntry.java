/*
 * Stand-in for sardine-android's model.Response (not served; the app names it DavEntry): one
 * <D:response> of a multistatus answer, held as the served lookfirst sardine model.
 */
package app.webdav.model;

import com.github.sardine.model.Response;

public class DavEntry {
    public final Response response;

    public DavEntry(Response response) {
        this.response = response;
    }
}
