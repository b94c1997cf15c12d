/*
 * Plugs a Glide-backed image loader into markup rendering. getInstance sets up static request
 * options once: a ShowCompletionRunnable transform sized to 10 density-scaled pixels, plus the
 * img_width setting. It then returns a plugin built on a fresh factory for the given context.
 * configure installs the loader. For each LazyDrawable, startLoad records a listener in
 * pendingTargets and starts a request. Results are applied only while that entry remains, and
 * onLoadCleared removes it and clears the request. beforeRender and release unschedule and
 * schedule the TextView's drawables through DrawableScheduler.
 */
package app.spans;

import Lu4e28i.ILL_2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.util.crypto.HttpMethods;

import factories.SpanFactory;

import hashing.AppSettings;

import images.DrawableScheduler;
import images.LazyDrawable;

import java.util.HashMap;

import loading.BaseDrawableLoader;

import markup.BasePlugin;
import markup.RenderConfig;
import markup.SpanRegistry;

import nodes.ImageNode;

import options.ImageOptions;
import options.RenderOptions;

import targets.LoadTarget;
import targets.SimpleLoadTarget;

import video.ShowCompletionRunnable;

public final class HtmlImageGetter extends BasePlugin {

    // Marker type for the request factory; the loader casts it to GlideRequestFactory.
    public interface ImageRequestFactory {
    }

    public static final class DrawableLoader extends BaseDrawableLoader {
        public final ImageRequestFactory requestFactory;
        /**
         * Maps each LazyDrawable to its in-flight listener. An entry's presence means the result
         * is still wanted.
         */
        public final HashMap pendingTargets = new HashMap(16);

        public DrawableLoader(GlideRequestFactory factory) {
            this.requestFactory = factory;
        }

        @Override
        public final void onLoadCleared(LazyDrawable target) {
            // Removing the entry before clearing means a late onLoaded for this target finds
            // nothing and is ignored.
            LoadTarget loadTarget = (LoadTarget) this.pendingTargets.remove(target);
            if (loadTarget != null) {
                ((GlideRequestFactory) this.requestFactory).glideManager.clear(loadTarget);
            }
        }

        @Override
        public final void onRecycled() {
        }

        @Override
        public final void startLoad(LazyDrawable target) {
            RequestBuilder<Drawable> request;
            SimpleLoadTarget<Drawable> listener = new SimpleLoadTarget<Drawable>() {

                @Override
                public final void onCleared(Drawable placeholderDrawable) {
                    LazyDrawable lazyDrawable = target;
                    // The held result is detached and the bounds are zeroed only while the
                    // LazyDrawable is attached to a callback.
                    if (lazyDrawable.getCallback() != null) {
                        Drawable result = lazyDrawable.result;
                        if (result != null) {
                            result.setCallback(null);
                            lazyDrawable.result = null;
                            lazyDrawable.setBounds(0, 0, 0, 0);
                        }
                    }
                }

                @Override
                public final void onLoaded(Object obj) {
                    Drawable drawable = (Drawable) obj;
                    DrawableLoader drawableLoader = DrawableLoader.this;
                    LazyDrawable lazyDrawable = target;
                    // remove() both checks and consumes the pending entry, so a cleared target or
                    // a repeated delivery never sets a result.
                    if (drawableLoader.pendingTargets.remove(lazyDrawable) != null && lazyDrawable.getCallback() != null) {
                        // A drawable with empty bounds gets its intrinsic size, for example 120×80
                        // gives Rect(0, 0, 120, 80).
                        if (drawable.getBounds().isEmpty()) {
                            drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
                        }
                        lazyDrawable.setResult(drawable);
                    }
                }
            };
            // The listener is registered before the request is issued, so its entry exists even if
            // the result arrives immediately.
            this.pendingTargets.put(target, listener);
            // Remote images keep their own size unless the fixed-width setting is on.
            if (target.source.startsWith("http") && !HtmlImageGetter.useFixedWidth) {
                request = ((GlideRequestFactory) this.requestFactory).buildRequest(target);
            } else {
                // Local sources, and remote ones when fixed width is on, are resized to imageSize
                // in both dimensions.
                ImageOptions baseRequest = ((GlideRequestFactory) this.requestFactory).buildRequest(target);
                int i = HtmlImageGetter.imageSize;
                request = (RequestBuilder) baseRequest.resize(i, i);
            }
            // Every request shares the one static requestOptions set up in getInstance.
            request.apply(HtmlImageGetter.requestOptions).into(listener);
        }
    }

    /**
     * These statics are shared by all instances and are only set inside the first getInstance
     * call.
     */
    public static RenderOptions requestOptions;
    public static boolean useFixedWidth;
    public static int imageSize;
    public final DrawableLoader drawableLoader;

    public HtmlImageGetter(GlideRequestFactory factory) {
        this.drawableLoader = new DrawableLoader(factory);
    }

    public static HtmlImageGetter getInstance(Context context) {
        // Only the first call initializes these options, so a later change to img_width is not
        // picked up.
        if (requestOptions == null) {
            Object companion = ShowCompletionRunnable.Companion;
            ILL_2.Ilil(context, "context");
            // The value is density-scaled and truncated, so density 2.75 gives 27.5, which becomes
            // 27.
            int i = (int) (10 * context.getResources().getDisplayMetrics().density);
            ShowCompletionRunnable showCompletionRunnable = new ShowCompletionRunnable(i);
            RenderOptions transform = new RenderOptions().transform(showCompletionRunnable, true);
            requestOptions = transform;
            // Creates the AppSettings singleton on demand so the setting lookup below has an
            // instance.
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            useFixedWidth = HttpMethods.getBooleanSetting(AppSettings.instance, "img_width", false);
        }
        // Each call gets its own RequestManager and factory bound to the given context, while the
        // options stay shared.
        RequestManager requestManager = Glide.with(context);
        return new HtmlImageGetter(new GlideRequestFactory(requestManager));
    }

    @Override
    public final void configure(RenderConfig.Builder config) {
        config.imageLoader = this.drawableLoader;
    }

    @Override
    public final void beforeRender(TextView textView, SpannableStringBuilder markdown) {
        DrawableScheduler.unschedule(textView);
    }

    @Override
    public final void release(TextView textView) {
        DrawableScheduler.schedule(textView);
    }

    @Override
    public final void registerHandlers(SpanRegistry.Builder handler) {
        // Image nodes are rendered by SpanFactory(2).
        handler.register(ImageNode.class, new SpanFactory(2));
    }
}
