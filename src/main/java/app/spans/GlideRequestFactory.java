/*
 * Builds Glide Drawable requests from a LazyDrawable's source string. A source starting with
 * "http", or one without "imgs/", is loaded as given. Any other source is prefixed with
 * BaseApplication.basePath.
 */
package app.spans;

import android.graphics.drawable.Drawable;

import app.BaseApplication;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import images.LazyDrawable;

public final class GlideRequestFactory implements HtmlImageGetter.ImageRequestFactory {

    /**
     * DrawableLoader also reads this manager to clear a target's request when its load is
     * cancelled.
     */
    public final RequestManager glideManager;

    public GlideRequestFactory(RequestManager glideManager) {
        this.glideManager = glideManager;
    }

    public final RequestBuilder<Drawable> buildRequest(LazyDrawable target) {
        RequestManager requestManager = this.glideManager;
        if (target.source.startsWith("http") || !target.source.contains("imgs/")) {
            String source = target.source;
            requestManager.getClass();
            RequestBuilder<Drawable> request = new RequestBuilder<>(requestManager.Ilil, requestManager, Drawable.class, requestManager.l丨Li1LL);
            request.丨iI丨丨LLl = source;
            request.LI丨丨l丨l = true;
            return request;
        }
        // Local images stored under imgs/ are resolved against the application's base path.
        String str = BaseApplication.basePath + target.source;
        requestManager.getClass();
        RequestBuilder<Drawable> request = new RequestBuilder<>(requestManager.Ilil, requestManager, Drawable.class, requestManager.l丨Li1LL);
        request.丨iI丨丨LLl = str;
        request.LI丨丨l丨l = true;
        return request;
    }
}
