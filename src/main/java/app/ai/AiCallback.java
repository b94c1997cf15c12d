/*
 * Turns the asynchronous outcome of one chat-completion HTTP call into a single
 * ResultCallback.onResult(text, ok) call. A transport failure forwards the exception message. A
 * received response is read once and parsed with the owning client's Gson. Error statuses or an
 * "error" field are routed through AiClient.extractErrorMessage, and otherwise the text at
 * choices[0].message.content is extracted. ok is true only when that content is non-empty; every
 * other path reports false with a readable message.
 */
package app.ai;

import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import kotlin.collections.CollectionsKt;

import callback.ResultCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class AiCallback implements Callback {


    @Override
    public final void onFailure(Call call, IOException e) {
        // getMessage can be null, so a fixed fallback text is sent and onResult never receives a
        // null message here.
        String message = e.getMessage();
        if (message == null) {
            message = "网络请求失败";
        }
        this.callback.onResult(message, false);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            ResponseBody body = response.body();
            String responseBody;
            if (body != null) {
                // string() consumes the body stream, so the text is kept in a local and reused for
                // both the error and success paths.
                responseBody = body.string();
            } else {
                responseBody = null;
            }

            // An empty body is reported with the HTTP status before any JSON parsing is attempted.
            if (responseBody == null || responseBody.length() == 0) {
                this.callback.onResult("响应内容为空 (HTTP " + response.code() + ")", false);
                return;
            }

            JsonObject jsonResponse = (JsonObject) this.client.gson.fromJson(responseBody, JsonObject.class);
            // An "error" object inside a 2xx response is treated the same as a failed status.
            if (!response.isSuccessful() || jsonResponse.has("error")) {
                String errorMsg = AiClient.extractErrorMessage(response.code(), jsonResponse);
                this.callback.onResult(errorMsg, false);
                return;
            }

            // 取 choices[0].message.content
            JsonArray choices = jsonResponse.getAsJsonArray("choices");
            String content = null;
            if (choices != null) {
                // firstOrNull yields null for an empty array, so "choices": [] ends up as the
                // empty-content failure rather than an exception.
                JsonElement choice = (JsonElement) CollectionsKt.firstOrNull(choices);
                if (choice != null) {
                    JsonObject message = (JsonObject) choice.getAsJsonObject().get("message");
                    if (message != null) {
                        JsonElement contentEl = message.get("content");
                        if (contentEl != null) {
                            content = contentEl.getAsString();
                        }
                    }
                }
            }

            if (content == null || content.length() == 0) {
                this.callback.onResult("AI 返回内容为空", false);
            } else {
                this.callback.onResult(content, true);
            }

        } catch (Exception e) {
            // A non-JSON body, a non-object "message" or a non-string "content" lands here and is
            // reported as a failure.
            e.printStackTrace();
            this.callback.onResult("解析响应失败: " + e.getMessage(), false);
        }
    }

    /**
     * Receives the outcome; the boolean is true only for non-empty model content.
     */
    public final ResultCallback callback;
    /**
     * Owner whose Gson parses the response.
     */
    public final AiClient client;

    public AiCallback(ResultCallback callback, AiClient client) {
        super();

        this.callback = callback;
        this.client = client;
    }
}
