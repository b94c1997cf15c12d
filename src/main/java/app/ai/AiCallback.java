package app.ai;

import I1II.Lil_2;
import I1II.lIiu4e28I_2;
import I1II.lIu4e28lii_2;

import callbacks.ResultCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class AiCallback implements Callback {


    @Override
    public final void onFailure(Call call, IOException e) {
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
                // string() reads and consumes the body, so it can be read only once per response.
                responseBody = body.string();
            } else {
                responseBody = null;
            }

            if (responseBody == null || responseBody.length() == 0) {
                this.callback.onResult("响应内容为空 (HTTP " + response.code() + ")", false);
                return;
            }

            lIu4e28lii_2 jsonResponse = (lIu4e28lii_2) this.client.gson.I1I(lIu4e28lii_2.class, responseBody);
            // A 2xx response that still carries an "error" field is treated as a failure.
            if (!response.isSuccessful() || jsonResponse.iIlLiL("error")) {
                String errorMsg = AiClient.extractErrorMessage(response.code(), jsonResponse);
                this.callback.onResult(errorMsg, false);
                return;
            }

            // 取 choices[0].message.content
            lIiu4e28I_2 choices = jsonResponse.iIi1("choices");
            String content = null;
            if (choices != null) {
                // Only the first choice is used; any other choices are ignored.
                Lil_2 choice = (Lil_2) collections.Lil_2.l丨(choices);
                if (choice != null) {
                    lIu4e28lii_2 message = (lIu4e28lii_2) choice.I丨iL().Ilil.get("message");
                    if (message != null) {
                        Lil_2 contentEl = message.lI丨lii("content");
                        if (contentEl != null) {
                            content = contentEl.lIi丨I();
                        }
                    }
                }
            }

            // An empty or missing content is reported as a failure, so success always carries
            // non-empty text.
            if (content == null || content.length() == 0) {
                this.callback.onResult("AI 返回内容为空", false);
            } else {
                this.callback.onResult(content, true);
            }

        } catch (Exception e) {
            // Every parse error, including a body that is not JSON, ends as a failed result and
            // never propagates.
            e.printStackTrace();
            this.callback.onResult("解析响应失败: " + e.getMessage(), false);
        }
    }

    public final ResultCallback callback;
    public final AiClient client;

    public AiCallback(ResultCallback callback, AiClient client) {
        super();

        this.callback = callback;
        this.client = client;
    }
}
