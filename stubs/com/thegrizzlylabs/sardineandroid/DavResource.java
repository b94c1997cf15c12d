/*
 * Stand-in for sardine-android's com.thegrizzlylabs.sardineandroid.DavResource (not served):
 * hands on to the served com.github.lookfirst:sardine DavResource built from one multistatus entry.
 */
package com.thegrizzlylabs.sardineandroid;

import app.webdav.model.DavEntry;

import java.net.URISyntaxException;
import java.util.Date;

public class DavResource {
    private final com.github.sardine.DavResource resource;

    public DavResource(DavEntry entry) throws URISyntaxException {
        this.resource = new com.github.sardine.DavResource(entry.response);
    }

    public String getName() {
        return resource.getName();
    }

    public String getPath() {
        return resource.getPath();
    }

    public String getDisplayName() {
        return resource.getDisplayName();
    }

    public Date getModified() {
        return resource.getModified();
    }

    public String getContentType() {
        return resource.getContentType();
    }

    public Long getContentLength() {
        return resource.getContentLength();
    }

    public boolean isDirectory() {
        return resource.isDirectory();
    }

    @Override
    public String toString() {
        return resource.toString();
    }
}
