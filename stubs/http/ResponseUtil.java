/*
 * Stand-in for sardine-android's VoidResponseHandler (not served): closes an answer whose body is
 * not needed.
 */
package http;

import okhttp3.Response;

public final class ResponseUtil {
    private ResponseUtil() {
    }

    public static void closeResponse(Response response) {
        response.close();
    }
}
