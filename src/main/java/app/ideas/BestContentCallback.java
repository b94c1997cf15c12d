/*
 * Receives a string value from the detail WebView and picks between that extracted text and a
 * fallback text given at construction. It strips inline data-URI images from the chosen text and
 * hands the result to the listener. When both texts are empty it shows a toast and reports an
 * empty string instead, so each branch calls the listener exactly once.
 */
package app.ideas;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.zallalin.now.R;
import com.zallalin.now.modules.web.WebDetailActivity;

import java.util.regex.Pattern;

import callback.Callback2;
import kotlin.text.RegexOption;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import util.ToastUtils;

public final class BestContentCallback implements ValueCallback<String> {
    public final WebDetailActivity activity;
    public final String fallbackContent;
    public final Callback2 listener;

    public BestContentCallback(Callback2 resultListener, WebDetailActivity webDetailActivity, String str) {
        this.fallbackContent = str;
        this.activity = webDetailActivity;
        this.listener = resultListener;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String str) {
        String str2 = str;
        WebDetailActivity.Companion companion = WebDetailActivity.Companion;
        WebDetailActivity webDetailActivity = this.activity;
        Intrinsics.checkNotNullParameter(webDetailActivity, "this$0");
        Callback2 resultListener = this.listener;
        Intrinsics.checkNotNullParameter(resultListener, "$listener");
        // The value is parsed as a JSON string literal, which unwraps the quotes and escapes. A
        // JSON null yields null, which is replaced by an empty string so the length checks below
        // cannot fail.
        String str3 = (String) new Gson().fromJson(str2, String.class);
        if (str3 == null) {
            str3 = "";
        }
        String str4 = this.fallbackContent;
        if (TextUtils.isEmpty(str4) && TextUtils.isEmpty(str3)) {
            String string = webDetailActivity.getString(R.string.only_wechat);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.only_wechat)");
            ToastUtils.showToast(webDetailActivity, string);
            resultListener.onResult("");
            return;
        }
        // The fallback wins only when it is non-empty and at least half as long as the extracted
        // text. For example, a 40-character fallback against 100 extracted characters gives 40 <
        // 50, so the extracted text is used; a 60-character fallback would be kept.
        String bestContent = (!((str4 != null ? str4.length() : 0) == 0) && str4.length() >= ((double) str3.length()) * 0.5d) ? str4 : str3;
        Intrinsics.checkNotNullExpressionValue(bestContent, "bestContent");
        RegexOption option = RegexOption.IGNORE_CASE;
        Intrinsics.checkNotNullParameter(option, "option");
        int value = option.getValue();
        // strips markdown images whose source is an inline data: URI; case-insensitive matching also enables Unicode case folding
        Pattern pattern = Pattern.compile("!\\[\\]\\(data:image/[^)]+\\)", (value & 2) != 0 ? value | 0x40 : value);
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern, ensureUnicodeCase(option.value))");
        // Removes every match. For example, "![](data:image/png;base64,AAAA)" disappears, while
        // "![](img.png)" stays because only data:image sources match.
        String cleaned = pattern.matcher(bestContent).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(cleaned, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
        resultListener.onResult(cleaned);
    }
}
