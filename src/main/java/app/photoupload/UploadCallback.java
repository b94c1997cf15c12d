/*
 * Turns the HTTP reply to a file upload into a MessBean for the caller. On a successful reply, the
 * JSON body's content.download_url becomes the result with code 1. Its raw-content prefix for
 * owner, repo and the main branch is replaced by the github_cdn_name setting when that setting is
 * not empty. On an error reply, code 0 carries content.html_url, or the raw body if reading that
 * fails. A network failure sends the fixed text "upload fail".
 */
package app.photoupload;

import com.google.gson.JsonObject;

import com.google.gson.JsonParser;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import callback.Callback2;

import android.text.TextUtils;

import com.zallalin.now.bean.MessBean;

import hashing.AppSettings;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UploadCallback implements Callback {
    public final Callback2<MessBean<String>> callback;
    public final String owner;
    public final String repo;

    @Override
    public final void onFailure(Call call, IOException iOException) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(iOException, "e");
        MessBean res = new MessBean(0, "upload fail");
        this.callback.onResult(res);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        String imgUrl = null;
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            // With a null body no result is sent; a body that is not this JSON shape throws out of
            // onResponse rather than reaching the callback.
            if (body != null) {
                String jsonStr = body.string();
                JsonObject json = (JsonObject) JsonParser.parseString(jsonStr);
                imgUrl = json.get("content").getAsJsonObject().get("download_url").getAsString();

                AppSettings.Companion.getClass();
                String cdnName = AppSettings.getString("github_cdn_name");
                if (!TextUtils.isEmpty(cdnName)) {
                    Intrinsics.checkNotNullExpressionValue(imgUrl, "imgUrl");
                    // Literal, case-sensitive replacement of the first match only. For example,
                    // with owner o, repo r and setting C, a URL of that prefix plus "x.png"
                    // becomes C + "x.png"; a URL without the prefix is left unchanged.
                    imgUrl = StringsKt.replaceFirst(
                            imgUrl,
                            "https://raw.githubusercontent.com/" + owner + "/" + repo + "/main/",
                            cdnName, false
                    );
                }
                Intrinsics.checkNotNullExpressionValue(imgUrl, "imgUrl");
                MessBean res = new MessBean(1, imgUrl);
                this.callback.onResult(res);
            }
        } else {
            ResponseBody body = response.body();
            if (body != null) {
                String res = body.string();
                // Any parse or lookup error falls back to sending the whole body text.
                try {
                    JsonObject json = (JsonObject) JsonParser.parseString(res);
                    String urlStr = json.get("content").getAsJsonObject().get("html_url").getAsString();
                    Intrinsics.checkNotNullExpressionValue(urlStr, "res.get(\"content\").asJso\u2026.get(\"html_url\").asString");
                    MessBean resData = new MessBean(0, urlStr);
                    this.callback.onResult(resData);
                } catch (Exception unused) {
                    MessBean res2 = new MessBean(0, res);
                    this.callback.onResult(res2);
                }
            }
        }
    }

    public UploadCallback(Callback2<MessBean<String>> callback, String owner, String repo) {
        this.callback = callback;
        this.owner = owner;
        this.repo = repo;
    }
}
