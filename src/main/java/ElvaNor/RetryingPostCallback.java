/*
 * Interprets the HTTP reply to a cloud drive POST and reports it to a ResultCallback. A successful
 * reply passes its body text with ok true. Codes 400, 401 and 403 report a localized message
 * asking the user to authorize the cloud drive again. Code 429 schedules RetryDelayLambda to
 * resend the same request after 11 seconds and reports nothing for now. Any other code reports the
 * code number, and network failures report the exception message.
 */
package ElvaNor;

import android.annotation.SuppressLint;

import com.zallalin.now.R;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import application.BaseApplication;
import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RetryingPostCallback implements Callback {
    public final ResultCallback callback;
    public final String cacheKey;
    public final boolean retry;
    public final Map<String, Object> params;

    public RetryingPostCallback(ResultCallback resultCallback, String cacheKey, Map params, boolean retry) {
        this.callback = resultCallback;
        this.cacheKey = cacheKey;
        this.retry = retry;
        this.params = params;
    }

    @SuppressLint("CheckResult")
    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String str;
        boolean ok;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        ResultCallback resultCallback = this.callback;
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            // With no body, the callback is not invoked at all.
            if (body == null) {
                return;
            }
            str = body.string();
            ok = true;
        } else if (response.code() == 400
                || response.code() == 401 || response.code() == 403) {
            str = BaseApplication.instance.getString(R.string.oauth_cloudpan_again);
            ok = false;
        } else if (response.code() == 429) {
            // Rate limited: send the same request again after 11 seconds
            RetryDelayLambda retryLambda = new RetryDelayLambda(resultCallback, this.cacheKey, this.params, this.retry);
            // The timer fires once on RxJava's computation scheduler. The subscription is not
            // kept, so the pending retry cannot be cancelled from here.
            Observable.timer(11L, TimeUnit.SECONDS).subscribe(
                    retryLambda::invoke,
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION
            );
            return;
        } else {
            // For example, a 500 reply reports "aliyunpan post fail :500".
            str = "aliyunpan post fail :" + response.code();
            ok = false;
        }
        resultCallback.onResult(str, ok);
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");
        // String.valueOf turns a null message into the text "null", so the result is never null.
        this.callback.onResult(String.valueOf(e.getMessage()), false);
    }
}
