/*
 * Handles the JSON string returned when fetching the current Bmob user's info. On success it keeps
 * the raw string in MainActivity.userKey, parses it, and may set BaseApplication.vipTag before
 * passing the parsed object to the callback. Without the device's MANUFACTURER-PRODUCT pair in the
 * string, the JSON is passed on unchanged. With the pair, a non-empty "keys" value becomes the
 * tag, or a future "endDate" sets the default channel as the tag. An error or a null string
 * produces no callback.
 */
package app.main.handlers;

import com.google.gson.JsonParser;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.text.TextUtils;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FetchUserInfoListener;

import com.zallalin.now.modules.main.MainActivity;

import com.google.gson.JsonObject;
import util.ToastUtils;

import kotlin.text.StringsKt;

import callback.Callback2;

import kotlin.Lazy;

import hashing.StringConstants;

import application.BaseApplication;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoFetchListener extends FetchUserInfoListener<String> {
    public final Callback2<JsonObject> callback;

    public UserInfoFetchListener(Callback2<JsonObject> callback) {
        this.callback = callback;
    }

    @Override
    public final void done(String keyJson, BmobException bmobException) {
        if (bmobException == null && keyJson != null) {
            MainActivity.userKey = keyJson;
            // Parsing comes before any check, so a string that is not a JSON object throws here
            // and the callback is never reached.
            JsonObject json = JsonParser.parseString(keyJson).getAsJsonObject();
            // This is a plain case-sensitive substring test. For example, manufacturer "acme" with
            // product "x1" matches any string that contains "acme-x1".
            boolean matchesKey = StringsKt.contains(keyJson, Build.MANUFACTURER + '-' + Build.PRODUCT, false);
            Callback2<JsonObject> itemHandler = this.callback;
            if (!matchesKey) {
                if (itemHandler != null) {
                    itemHandler.onResult(json);
                }
            } else {
                String keys = json.has("keys") ? json.get("keys").getAsString() : "";
                String endDate = json.has("endDate") ? json.get("endDate").getAsString() : "";
                if (json.has("ioswriteon")) {
                    json.get("ioswriteon").getAsString();
                }
                if (!TextUtils.isEmpty(keys)) {
                    BaseApplication.Companion companion = BaseApplication.INSTANCE;
                    Intrinsics.checkNotNullExpressionValue(keys, "keys");
                    companion.getClass();
                    BaseApplication.vipTag = keys;
                    if (itemHandler != null) {
                        itemHandler.onResult(json);
                    }
                } else if (!TextUtils.isEmpty(endDate)) {
                    Intrinsics.checkNotNullExpressionValue(endDate, "endDate");
                    // endDate is read as epoch milliseconds. An expired date returns without
                    // calling the callback, and a non-numeric value throws NumberFormatException.
                    if (Long.parseLong(endDate) > System.currentTimeMillis()) {
                        BaseApplication.Companion companion2 = BaseApplication.INSTANCE;
                        Lazy algorithm = StringConstants.digestAlgorithm;
                        String str = StringConstants.getDefaultChannel();
                        companion2.getClass();
                        Intrinsics.checkNotNullParameter(str, "<set-?>");
                        BaseApplication.vipTag = str;
                        if (itemHandler != null) {
                            itemHandler.onResult(json);
                            return;
                        }
                        return;
                    }
                    return;
                } else if (itemHandler != null) {
                    itemHandler.onResult(json);
                }
            }
        }
    }
}
