/*
 * Adds HTTP Basic credentials from the stored WebDAV settings to every request passing through the
 * OkHttp client it is installed on. If the configured server URL contains one particular host
 * name, the request goes on unchanged.
 */
package app.callback;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// 自定义拦截器类，用于处理webDav认证
public final class AuthInterceptor implements Interceptor {
    public final WebDavClient client;

    public AuthInterceptor(WebDavClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        WebDavClient client = this.client;
        Request request = chain.request();

        // The getClass call only dereferences config; the settings are read through static
        // methods.
        client.config.getClass();
        if (!WebDavConfig.getUrl().contains("dav.jianguoyun.com")) {
            // 如果不包含坚果云的域名，则添加认证

            String credentials = Credentials.basic(WebDavConfig.getUser(), WebDavConfig.getPassword());
            // header() replaces any Authorization header already on the request instead of adding
            // a second one.
            request = request.newBuilder().header("Authorization", credentials).build();
            return chain.proceed(request);
        } else {
            return chain.proceed(request);
        }
    }

}
