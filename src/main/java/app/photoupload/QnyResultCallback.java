/*
 * Turns an upload result into a MessBean for the caller. On success the message is a URL built
 * from fileName and key; otherwise the raw result string is passed on. The code is 1 or 0 to
 * match.
 */
package app.photoupload;

import callback.Callback2;
import callback.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import com.zallalin.now.bean.MessBean;

public final class QnyResultCallback implements ResultCallback {
    public final  String fileName;
    public final  String key;
    public final Callback2<MessBean<String>> callback;

    public QnyResultCallback(Callback2<MessBean<String>> callback, String str, String str2) {
        this.fileName = str;
        this.key = str2;
        this.callback = callback;
    }

    @Override
    public final void onResult(String result, boolean success) {
        Intrinsics.checkNotNullParameter(result, "result");
        String url = "http://" + fileName + "/" + key;
        MessBean res = new MessBean(success ? 1 : 0, success ? url : result);
        callback.onResult(res);
    }
}
