/*
 * Kotlin function that resends a stored POST when invoked. It calls AliyunFileApi.post with the
 * same callback, cache key, parameters and retry flag. RetryingPostCallback runs it from a timer
 * after a rate-limit reply.
 */
package ElvaNor;

import callback.ResultCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class RetryDelayLambda extends Lambda implements Function1 {
    public final String cacheKey;
    public final boolean retry;
    public final Map<String, Object> params;
    public final ResultCallback callback;

    public RetryDelayLambda(ResultCallback callback, String cacheKey, Map<String, Object> params, boolean z) {
        super(1);
        this.cacheKey = cacheKey;
        this.retry = z;
        this.params = params;
        this.callback = callback;
    }


    @Override
    public final Object invoke(Object obj) {
        Long l = (Long) obj;
        byte[] buffer = AliyunUploadUtils.chunkBuffer;
        ResultCallback resultCallback = this.callback;
        Map<String, Object> map = this.params;
        // The original callback is reused, so the first caller still receives the result of the
        // resent request.
        AliyunUploadUtils.AliyunFileApi.post(resultCallback, this.cacheKey, map, this.retry);
        // Unit is returned because Function1 needs a value; the real outcome arrives through the
        // callback.
        return Unit.INSTANCE;
    }
}
