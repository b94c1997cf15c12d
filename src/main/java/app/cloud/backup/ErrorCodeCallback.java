/*
 * Turns an OkHttp call outcome into a single ResultCallback report. A transport failure reports
 * the exception message. An HTTP success with a body is parsed as a JSON object and reported as
 * success with its text, unless it holds a nonzero "error_code". Every other case reports
 * "<actionName> fail".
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

public final class ErrorCodeCallback implements Callback {
    public final ResultCallback listener;
    public final String actionName;

    public ErrorCodeCallback(ResultCallback listener, String actionName) {
        this.listener = listener;
        this.actionName = actionName;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // String.valueOf turns a missing message into the text "null" rather than passing null on.
        String reason = String.valueOf(e.getMessage());
        this.listener.onResult(reason, false);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            ResponseBody it = response.body();
            if (it != null) {
                // The body must be a JSON object; an array or a primitive at the top level makes
                // this cast throw.
                JsonObject obj = (JsonObject) JsonParser.parseString(it.string());
                if (obj.has("error_code")) {
                    int errorCode = obj.get("error_code").getAsInt();
                    // An "error_code" of 0 counts as success, the same as having no error_code
                    // field at all.
                    if (errorCode != 0) {
                        this.listener.onResult(this.actionName + " fail：" + errorCode, false);
                        return;
                    }
                }

                this.listener.onResult(obj.toString(), true);
                return;
            }
        }

        // Reached on a non-2xx status or a missing body, so no error code is included in the
        // message.
        this.listener.onResult(this.actionName + " fail", false);
    }
}
