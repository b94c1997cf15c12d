/*
 * Adds HTTP Basic credentials to each outgoing OkHttp request, except when the current address
 * names the one WebDAV host the check leaves out. The request then goes on down the chain.
 */
package app.settings.handlers;

import java.io.IOException;

import kotlin.jvm.internal.Ref;
import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Basic authentication for the WebDAV check of the cloud settings (written from its one caller,
 * app.adapter.ClickDispatcher case 11, after app.callback.AuthInterceptor): every request carries
 * the typed account and password, except towards Jianguoyun, which takes them from the client.
 * The address is read from the shared ref when a request goes out, so the trailing slash the
 * caller adds is seen.
 */
public final class BasicAuthInterceptor implements Interceptor {
    public final Ref.ObjectRef<String> url;
    public final String user;
    public final String password;

    public BasicAuthInterceptor(Ref.ObjectRef<String> url, String user, String password) {
        this.url = url;
        this.user = user;
        this.password = password;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The address is read when the request is sent, not when the interceptor is built. So a
        // later change to the shared ref, such as an added trailing slash, applies to this
        // request.
        String address = url.element;
        // A null address still gets the header. Only an address that contains that host goes out
        // without it.
        if (address == null || !address.contains("dav.jianguoyun.com")) {
            // header() replaces any Authorization header already set rather than adding a second
            // one.
            request = request.newBuilder().header("Authorization", Credentials.basic(user, password)).build();
        }
        return chain.proceed(request);
    }
}
