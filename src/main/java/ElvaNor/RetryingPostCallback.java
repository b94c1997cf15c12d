package ElvaNor;

import android.annotation.SuppressLint;

import com.zallalin.now.R;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import application.BaseApplication;
import callback.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import app.util.crypto.Prefs;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Maps an HTTP reply from the cloud drive to a text result and a success flag.
 */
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
            // A successful reply with no body returns without calling back at all.
            if (body == null) {
                return;
            }
            str = body.string();
            ok = true;
        } else if (response.code() == 400
                || response.code() == 401 || response.code() == 403) {
            str = Prefs.getString(BaseApplication.instance, R.string.oauth_cloudpan_again, "BaseApplication.instance\u2026ing.oauth_cloudpan_again)");
            ok = false;
        } else if (response.code() == 429) {
            // Rate limited: send the same request again after 11 seconds
            LLlu4e28lil.Iu4e28L_2.ILL(11L, TimeUnit.SECONDS).IL1Iii(new u4e281L1il.Iu4e28L_2<>(
                    new DelayConsumer(new RetryDelayLambda(resultCallback, this.cacheKey, this.params, this.retry)),
                    u4e28il1.IL1Iii_2.Ilil,
                    u4e28il1.IL1Iii_2.I1I,
                    u4e28il1.IL1Iii_2.I丨L
            ));
            // No result is sent now; the delayed request reports through the same callback, so a
            // steady 429 keeps retrying with no limit.
            return;
        } else {
            str = "aliyunpan post fail :" + response.code();
            ok = false;
        }
        resultCallback.onResult(str, ok);
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");
        // A null exception message becomes the text "null".
        this.callback.onResult(String.valueOf(e.getMessage()), false);
    }
}
