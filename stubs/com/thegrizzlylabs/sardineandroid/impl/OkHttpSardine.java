/*
 * Stand-in for sardine-android's com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine (not served).
 * Only the members the app calls, sending the same WebDAV requests sardine-android sends over the
 * OkHttp client the app builds (fields client and okHttpClient): PROPFIND depth 0 for exists, MKCOL,
 * PUT. Multistatus answers are read by the served com.github.lookfirst:sardine (see
 * DavListResponseHandler, DavResource). Its Apache-HttpClient transport is not used: Android (and
 * Robolectric's android-all) carries an older org.apache.http that it cannot run on.
 */
package com.thegrizzlylabs.sardineandroid.impl;

import com.thegrizzlylabs.sardineandroid.impl.handler.ResponseHandler;

import java.io.File;
import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpSardine {
    public final OkHttpClient client;
    public final OkHttpClient okHttpClient;
    private String credentials;

    public OkHttpSardine() {
        this(new OkHttpClient());
    }

    public OkHttpSardine(OkHttpClient client) {
        this.client = client;
        this.okHttpClient = client;
    }

    public void setCredentials(String username, String password) {
        credentials = Credentials.basic(username == null ? "" : username, password == null ? "" : password);
    }

    /** sardine-android's login: the same as setCredentials. */
    public void login(String username, String password) {
        setCredentials(username, password);
    }

    public boolean exists(String url) throws IOException {
        RequestBody body = RequestBody.create(MediaType.parse("text/xml"),
                "<?xml version=\"1.0\" encoding=\"utf-8\"?><D:propfind xmlns:D=\"DAV:\"><D:allprop/></D:propfind>");
        try (Response response = client.newCall(request(url).header("Depth", "0").method("PROPFIND", body).build()).execute()) {
            if (response.code() == 404) {
                return false;
            }
            check(response);
            return true;
        }
    }

    public void createDirectory(String url) throws IOException {
        try (Response response = client.newCall(request(url).method("MKCOL", null).build()).execute()) {
            check(response);
        }
    }

    /** Uploads a local file to url (PUT). */
    public void upload(File file, String url) throws IOException {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        try (Response response = client.newCall(request(url).put(body).build()).execute()) {
            check(response);
        }
    }

    public <T> T execute(Request request, ResponseHandler<T> handler) throws IOException {
        if (credentials != null && request.header("Authorization") == null) {
            request = request.newBuilder().header("Authorization", credentials).build();
        }
        try (Response response = client.newCall(request).execute()) {
            return handler.handleResponse(response);
        }
    }

    private Request.Builder request(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        if (credentials != null) {
            builder.header("Authorization", credentials);
        }
        return builder;
    }

    private static void check(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected response (" + response.code() + " " + response.message() + ")");
        }
    }
}
