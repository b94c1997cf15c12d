/*
 * Converts an OkHttp response for a file operation into a single ResultCallback report. It works
 * like ErrorCodeCallback, but it looks for the error code under two possible keys. A transport
 * failure reports the exception message. A 2xx response with a body is parsed as a JSON object,
 * and its text is reported as success when the code is 0 or absent. A nonzero code becomes
 * "<actionName> fail：<code>", and a non-2xx status or missing body becomes "<actionName> fail".
 */
package app.cloud.backup;

import com.google.gson.JsonParser;

import com.google.gson.JsonObject;

import callback.ResultCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FileOpResultCallback implements Callback {
    public final ResultCallback listener;
    public final String actionName;

    public FileOpResultCallback(ResultCallback listener, String actionName) {
        this.listener = listener;
        this.actionName = actionName;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        String reason = String.valueOf(e.getMessage());
        this.listener.onResult(reason, false);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            ResponseBody it = response.body();
            if (it != null) {
                JsonObject obj = (JsonObject) JsonParser.parseString(it.string());
                // The error code may be reported as "errno" or as "error_code"
                String key = "errno";
                if (!obj.has(key)) {
                    key = "error_code";
                    if (!obj.has(key)) {
                        key = null;
                    }
                }

                // A body with neither key is treated as code 0 and therefore as success.
                int errorCode = key == null ? 0 : obj.get(key).getAsInt();
                if (errorCode == 0) {
                    this.listener.onResult(obj.toString(), true);
                } else {
                    this.listener.onResult(this.actionName + " fail：" + errorCode, false);
                }

                return;
            }
        }

        this.listener.onResult(this.actionName + " fail", false);
    }
}
