/*
 * Stand-in for sardine-android's com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine (not served).
 * Only the members the app calls. The OkHttp client the app builds is kept (fields client and
 * okHttpClient) for the requests the app sends itself; exists, createDirectory and upload hand on
 * to the served com.github.lookfirst:sardine with the credentials last set.
 */
package com.thegrizzlylabs.sardineandroid.impl;

import com.github.sardine.Sardine;
import com.github.sardine.SardineFactory;
import com.thegrizzlylabs.sardineandroid.impl.handler.ResponseHandler;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpSardine {
    public final OkHttpClient client;
    public final OkHttpClient okHttpClient;
    private Sardine sardine = SardineFactory.begin();

    public OkHttpSardine() {
        this(new OkHttpClient());
    }

    public OkHttpSardine(OkHttpClient client) {
        this.client = client;
        this.okHttpClient = client;
    }

    public void setCredentials(String username, String password) {
        sardine = SardineFactory.begin(username, password);
    }

    /** sardine-android's login: the same as setCredentials. */
    public void login(String username, String password) {
        setCredentials(username, password);
    }

    public boolean exists(String url) throws IOException {
        preempt(url);
        return sardine.exists(url);
    }

    public void createDirectory(String url) throws IOException {
        preempt(url);
        sardine.createDirectory(url);
    }

    /** Uploads a local file to url. */
    public void upload(File file, String url) throws IOException {
        preempt(url);
        sardine.put(url, file, "application/octet-stream");
    }

    public <T> T execute(Request request, ResponseHandler<T> handler) throws IOException {
        try (Response response = client.newCall(request).execute()) {
            return handler.handleResponse(response);
        }
    }

    private void preempt(String url) {
        String host = hostOf(url);
        if (host != null) {
            sardine.enablePreemptiveAuthentication(host);
        }
    }

    private static String hostOf(String url) {
        if (url == null) {
            return null;
        }
        try {
            return new java.net.URL(url).getHost();
        } catch (java.net.MalformedURLException e) {
            return null;
        }
    }
}
