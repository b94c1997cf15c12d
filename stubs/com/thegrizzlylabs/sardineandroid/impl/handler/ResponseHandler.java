/*
 * Stand-in for sardine-android's ResponseHandler (not served): turns an OkHttp response into a
 * value. Used with the OkHttpSardine stand-in.
 */
package com.thegrizzlylabs.sardineandroid.impl.handler;

import java.io.IOException;

import okhttp3.Response;

public interface ResponseHandler<T> {
    T handleResponse(Response response) throws IOException;
}
