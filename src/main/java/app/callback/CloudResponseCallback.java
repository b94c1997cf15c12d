/*
 * Turns an OkHttp response listing models into a newline-joined string of ids for a wrapped
 * ResultCallback. It also acts as a ResultCallback itself, relabelling the outcome of a folder
 * setup step. onResponse parses the body as a JSON object. It reports an error message when the
 * HTTP status fails or an "error" member exists, and otherwise gathers the non-empty "id" of each
 * element of "data". Transport failures, error replies and parse exceptions all reach the wrapped
 * callback with a false flag.
 */
package app.callback;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.collections.CollectionsKt;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import util.ToastUtils;
import callback.ResultCallback;

public final class CloudResponseCallback implements ResultCallback, Callback {
    public final ResultCallback callback;

    public CloudResponseCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // IOException messages can be null, so a fixed fallback text is sent instead.
        String message = e.getMessage();

        callback.onResult(message == null ? "网络请求失败" : message, false);
    }

    @Override
    public void onResult(String result, boolean z) {
        // A success drops the incoming text and passes an empty string. A failure is prefixed so
        // the receiver can tell which step failed.
        if (z) {
            callback.onResult("", true);
        } else {
            callback.onResult("init cloud folders fail ".concat(result), false);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        String str = null;

        try {
            ResponseBody responseBody = response.body();
            // string() reads the whole body at once, and a missing body is treated the same as an
            // empty one.
            String body = responseBody != null ? responseBody.string() : null;

            // Check if body is null or empty
            if (body == null || body.length() == 0) {
                callback.onResult("响应为空", false);
            } else {
                // Parse JSON response
                JsonObject jsonObject = JsonParser.parseString(body).getAsJsonObject();


                // A 2xx reply that still carries an "error" member is treated as a failure too.
                if (!response.isSuccessful() || jsonObject.has("error")) {
                    // Handle HTTP error response
                    JsonObject jsonObject2 = (JsonObject) jsonObject.get("error");
                    // When "error" or its "message" is absent, the text falls back to one carrying
                    // the status code; a 404 without a JSON error yields a message ending in
                    // "(404)". A non-object "error" throws a ClassCastException, which the catch
                    // below reports.
                    JsonElement jsonElement = jsonObject2 != null ? jsonObject2.get("message") : null;

                    str = jsonElement != null ? jsonElement.getAsString() : null;

                    callback.onResult(str != null ? str : "请求失败 (" + response.code() + ")", false);

                } else {
                    // Success: Process model list
                    JsonArray jsonArray = jsonObject.getAsJsonArray("data");

                    ArrayList arrayList = new ArrayList();


                    if (jsonArray != null) {
                        for (JsonElement jsonElement2 : jsonArray) {
                            JsonElement jsonElement4 = jsonElement2.getAsJsonObject().get("id");
                            String asString = jsonElement4 != null ? jsonElement4.getAsString() : null;

                            // Elements without an id, or with an empty one, are skipped rather
                            // than failing the whole list.
                            if (!(asString == null || asString.length() == 0)) {
                                arrayList.add(asString);
                            }

                        }
                    }
                    if (arrayList.isEmpty()) {
                        callback.onResult("未找到可用模型", false);
                    } else {
                        // Ids are joined with newlines and no prefix or postfix; the limit of -1
                        // means no truncation, so "..." never appears. For ids a and b the result
                        // is "a\nb".
                        callback.onResult(CollectionsKt.joinToString(arrayList, "\n", "", "", -1, "...", null), true);
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure, such as a body that is not a JSON object, is reported with the
            // exception message appended.
            str = "解析失败: " + e.getMessage();
            callback.onResult(str, false);
        }
    }
}
