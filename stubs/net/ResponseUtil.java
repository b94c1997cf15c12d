/*
 * Stand-in for sardine-android's response check (ResponseHandler.checkResponse; not served):
 * an answer outside 2xx becomes an IOException naming the status.
 */
package net;

import java.io.IOException;

import okhttp3.Response;

public final class ResponseUtil {
    private ResponseUtil() {
    }

    public static void check(Response response) throws IOException {
        if (!response.isSuccessful()) {
            int code = response.code();
            String message = response.message();
            response.close();
            throw new IOException("Unexpected response (" + code + " " + message + ")");
        }
    }
}
