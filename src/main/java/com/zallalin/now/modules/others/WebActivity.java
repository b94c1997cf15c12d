/*
 * Shows one web page chosen by the "type" intent extra: 0 the user agreement, 1 the privacy page,
 * anything else the operate URL, each URL read from string resources. onCreate first sets up dark
 * rendering for the WebView, then colours the system bars, then loads the URL with a
 * WebViewChromeClient. The dark setup follows the same scheme as the editor page. Here, though, it
 * asks ForceDarkCompat whether "FORCE_DARK" is supported instead of checking the API level, and
 * reads AppConfig.nightMode when following the system.
 */
package com.zallalin.now.modules.others;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.webkit.WebView;

import app.core.common.AppConfig;
import app.core.common.activity.base.BaseActivity;
import app.core.common.databinding.WebBinding;
import app.core.common.graphics.ColorMatrices;
import app.core.common.ui.web.WebViewChromeClient;
import com.zallalin.now.R;

import kotlin.jvm.internal.Intrinsics;

import support.webkit.ForceDarkCompat;

public final class WebActivity extends BaseActivity {
    public WebBinding actBinding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebBinding binding = WebBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        actBinding = binding;
        setContentView(getBinding().rootView);
        try {
            if (AppConfig.followSystem) {
                WebView wv = getBinding().updatewv;
                Intrinsics.checkNotNullExpressionValue(wv, "actBinding.updatewv");
                // Light case: force dark is turned off where the feature exists; otherwise the
                // hardware layer is reset with no filter paint.
                if (!AppConfig.nightMode) {
                    if (ForceDarkCompat.isFeatureSupported("FORCE_DARK")) {
                        ForceDarkCompat.setForceDark(wv.getSettings(), 0);
                    } else {
                        wv.setLayerType(2, null);
                    }
                } else if (!ForceDarkCompat.isFeatureSupported("FORCE_DARK")) {
                    // 不支持 FORCE_DARK 时，用反色并去饱和的滤镜绘制
                    Paint paint = new Paint();
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.set(ColorMatrices.NEGATIVE);
                    ColorMatrix grey = new ColorMatrix();
                    grey.setSaturation(0.0F);
                    ColorMatrix combined = new ColorMatrix();
                    combined.setConcat(matrix, grey);
                    paint.setColorFilter(new ColorMatrixColorFilter(combined));
                    // Fallback when force dark is unavailable: a hardware layer whose paint
                    // applies the desaturate-then-NEGATIVE matrix to everything the WebView draws.
                    wv.setLayerType(2, paint);
                } else {
                    ForceDarkCompat.setForceDark(wv.getSettings(), 2);
                }
            } else {
                WebView wv = getBinding().updatewv;
                Intrinsics.checkNotNullExpressionValue(wv, "actBinding.updatewv");
                // When not following the system, dark rendering is used only for themeMode 2.
                if (themeMode != 2) {
                    if (ForceDarkCompat.isFeatureSupported("FORCE_DARK")) {
                        ForceDarkCompat.setForceDark(wv.getSettings(), 0);
                    } else {
                        wv.setLayerType(2, null);
                    }
                } else if (!ForceDarkCompat.isFeatureSupported("FORCE_DARK")) {
                    // 不支持 FORCE_DARK 时，用反色并去饱和的滤镜绘制
                    Paint paint = new Paint();
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.set(ColorMatrices.NEGATIVE);
                    ColorMatrix grey = new ColorMatrix();
                    grey.setSaturation(0.0F);
                    ColorMatrix combined = new ColorMatrix();
                    combined.setConcat(matrix, grey);
                    paint.setColorFilter(new ColorMatrixColorFilter(combined));
                    wv.setLayerType(2, paint);
                } else {
                    ForceDarkCompat.setForceDark(wv.getSettings(), 2);
                }
            }
        } catch (Exception e) {
            // Errors in the dark setup are logged and ignored, so the bar colours and page load
            // below still run.
            e.printStackTrace();
        }
        if (themeMode == 0) {
            setupDefaultTheme();
        } else {
            setupCustomTheme();
        }
        String string2;
        // A missing extra reads as 0, so a plain launch shows the user agreement; type 5, for
        // example, falls through to the operate URL.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            string2 = getString(R.string.useragreement);
        } else if (type == 1) {
            string2 = getString(R.string.privacy);
        } else {
            string2 = getString(R.string.operate_url);
        }
        Intrinsics.checkNotNullExpressionValue(string2, "if (type == 0) getString…ing(R.string.operate_url)");
        getBinding().updatewv.setWebChromeClient(new WebViewChromeClient(this));
        getBinding().updatewv.loadUrl(string2);
    }
    /**
     * Throws UninitializedPropertyAccessException until onCreate has assigned actBinding; throw
     * null only ends the path for Java.
     */
    public final WebBinding getBinding() {
        WebBinding webBinding = this.actBinding;
        if (webBinding != null) {
            return webBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("actBinding");
        throw null;
    }
}
