/*
 * Drives the automatic read-and-save mode. It mirrors load progress into the progress bar. The
 * first time a page reaches 100% while urlLoading is set, it hides the bar and starts a one-second
 * RxJava tick stream. Each tick, delivered on the main thread, scrolls the page one step further
 * through ScrollOnProgressConsumer, and errors are printed by StackTraceLogger. When the ticks run
 * out, the page is saved offline and the subscription, kept in the activity's disposable field, is
 * disposed.
 */
package app.ideas;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import io.reactivex.rxjava3.functions.Action;
import app.binding.ReadWebBinding;

import com.zallalin.now.modules.web.AutoDownWebActivity;



import io.reactivex.rxjava3.internal.operators.flowable.FlowableInterval;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableTake;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber;



import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ProgressChromeClient extends WebChromeClient {

    public static final int INITIAL_PROGRESS = 0;
    public final AutoDownWebActivity activity;

    public ProgressChromeClient(AutoDownWebActivity autoDownWebActivity) {
        super();
        this.activity = autoDownWebActivity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        AutoDownWebActivity activity = this.activity;
        // Clearing urlLoading means later progress reports of 100 for the same load start no
        // second stream.
        if (newProgress == 100 && activity.urlLoading) {
            activity.urlLoading = false;
            activity.getBinding().progressBar.setVisibility(8);
            ReadWebBinding binding = activity.getBinding();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            Scheduler scheduler = Schedulers.computation();
            Objects.requireNonNull(timeUnit, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            // Both delays are 1, so the first tick fires after one second and then every second,
            // emitting 0, 1, 2 and so on.
            FlowableInterval flowableInterval = new FlowableInterval(Math.max(0L, 1L), Math.max(0L, 1L), timeUnit, scheduler);
            long j = activity.intervalSeconds;
            // intervalSeconds is the number of ticks to take. With 30, the page scrolls in 30
            // one-second steps and completes after about 30 seconds; 0 completes at once, and a
            // negative value throws below.
            long j2 = ((long) 1) * j;
            if (j2 >= 0) {
                FlowableTake flowableTake = new FlowableTake(flowableInterval, j2);
                Scheduler scheduler2 = AndroidSchedulers.mainThread();
                Objects.requireNonNull(scheduler2, "scheduler == null");
                int bufferSize = Flowable.bufferSize();
                ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                // observeOn moves delivery from the computation thread to the main thread, since
                // the WebView must be scrolled on the UI thread.
                FlowableObserveOn flowableObserveOn = new FlowableObserveOn(flowableTake, scheduler2, false, bufferSize);
                ScrollOnProgressConsumer scrollOnProgressConsumer = new ScrollOnProgressConsumer(binding.webView, activity);
                ConsumerAdapter consumerAdapter = new ConsumerAdapter(StackTraceLogger.INSTANCE);
                // when the scroll ends the page is saved (CallbackHandler's AutoDownWebActivity case)
                Action callbackHandler = () -> {
                    activity.saveOfflineFile();
                    if (activity.disposable != null) activity.disposable.dispose();
                };
                                // RequestMax requests an unbounded number of items on
                                // subscription, so the interval is never held back by
                                // backpressure.
                                LambdaSubscriber lambdaSubscriber = new LambdaSubscriber(scrollOnProgressConsumer, consumerAdapter, callbackHandler, FlowableInternalHelper.RequestMax.INSTANCE);
                flowableObserveOn.subscribe(lambdaSubscriber);
                activity.disposable = lambdaSubscriber;
            } else {
                throw new IllegalArgumentException("count >= 0 required but it was " + j2);
            }
        }
        // This runs on every progress report, including the one that started the stream.
        activity.getBinding().progressBar.setProgress(newProgress);
        super.onProgressChanged(webView, newProgress);
    }
}
