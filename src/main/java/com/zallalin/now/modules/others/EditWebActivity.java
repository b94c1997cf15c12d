/*
 * Shows the bundled editor preview page from app assets in a full-screen WebView. onCreate
 * inflates the binding, colours the system bars, then chooses how the WebView renders dark
 * content. When AppConfig.followSystem is set it follows AppConfig.darkMode; otherwise it goes
 * dark only when themeMode is 2. On API 29 and later, dark rendering uses WebSettings force dark;
 * below that, a hardware layer with a desaturating colour-matrix filter is used instead. Text zoom
 * and a chrome client are set before the page loads, and getBinding works only after onCreate has
 * stored the binding.
 */
package com.zallalin.now.modules.others;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.webkit.WebView;

import com.zallalin.now.AppConfig;
import app.base.BaseActivity;
import app.core.common.databinding.WebBinding;
import app.core.common.graphics.ColorMatrices;
import app.core.common.ui.web.EditWebChromeClient;

import kotlin.jvm.internal.Intrinsics;

import static com.zallalin.now.AppConfig.themeMode;

import android.os.Build;

public final class EditWebActivity extends BaseActivity {
    public WebBinding actBinding;
    public boolean darkMode=true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            WebBinding binding = WebBinding.inflate(getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
            Intrinsics.checkNotNullParameter(binding, "<set-?>");
            // Assigned before setContentView because getBinding, used from here on, throws while
            // actBinding is null.
            actBinding = binding;
            setContentView(getBinding().rootView);
            if (themeMode == 0) {
                setupDefaultTheme();
            } else {
                setupCustomTheme();
            }
            try {
                if (AppConfig.followSystem) {
                    WebView wv = getBinding().updatewv;
                    Intrinsics.checkNotNullExpressionValue(wv, "actBinding.updatewv");
                    if (!AppConfig.darkMode) {
                        // Light rendering: on API 29+ force dark is set to 0
                        // (WebSettings.FORCE_DARK_OFF); below that the hardware layer is set with
                        // a null paint, so it carries no colour filter.
                        if (Build.VERSION.SDK_INT >= 29) {
                            wv.getSettings().setForceDark(0);
                        } else {
                            wv.setLayerType(2, null);
                        }
                    } else if (Build.VERSION.SDK_INT < 29) {
                        // 不支持 FORCE_DARK 时，用反色并去饱和的滤镜绘制
                        Paint paint = new Paint();
                        ColorMatrix matrix = new ColorMatrix();
                        matrix.set(ColorMatrices.NEGATIVE);
                        ColorMatrix grey = new ColorMatrix();
                        grey.setSaturation(0.0F);
                        ColorMatrix combined = new ColorMatrix();
                        // setConcat(a, b) stores a × b, so each colour is first desaturated by
                        // grey and then transformed by NEGATIVE.
                        combined.setConcat(matrix, grey);
                        paint.setColorFilter(new ColorMatrixColorFilter(combined));
                        // 2 is View.LAYER_TYPE_HARDWARE; the paint's colour filter applies to
                        // everything the WebView draws into that layer.
                        wv.setLayerType(2, paint);
                    } else {
                        // 2 is WebSettings.FORCE_DARK_ON, so the WebView darkens the page itself.
                        wv.getSettings().setForceDark(2);
                    }
                } else {
                    WebView wv = getBinding().updatewv;
                    Intrinsics.checkNotNullExpressionValue(wv, "actBinding.updatewv");
                    // Not following the system: only themeMode 2 selects dark rendering, and every
                    // other value gets the light setup.
                    if (themeMode != 2) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            wv.getSettings().setForceDark(0);
                        } else {
                            wv.setLayerType(2, null);
                        }
                    } else if (Build.VERSION.SDK_INT < 29) {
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
                        wv.getSettings().setForceDark(2);
                    }
                }
            } catch (Exception e) {
                // Failures in the dark setup are only logged; the zoom, chrome client and URL
                // below are still applied.
                e.printStackTrace();
            }
            // Text zoom is a percentage, so 300 draws text at three times the default size.
            getBinding().updatewv.getSettings().setTextZoom(300);
            getBinding().updatewv.setWebChromeClient(new EditWebChromeClient(this));
            getBinding().updatewv.loadUrl("file:///android_asset/editormd/app/preview.html");
    }

    public final WebBinding getBinding() {
        WebBinding webBinding = this.actBinding;
        if (webBinding != null) {
            return webBinding;
        }
        // throwUninitializedPropertyAccessException always throws; throw null only gives Java a
        // terminating statement for this path.
        Intrinsics.throwUninitializedPropertyAccessException("actBinding");
        throw null;
    }

    /** The default theme: bars in the theme colour, light status bar. */
    public final void setupDefaultTheme() {
        applyStatusBarColor(com.zallalin.now.R.attr.colorPrimaryContainer, true);
        applyNavigationBarColor(com.zallalin.now.R.attr.colorPrimaryContainer);
    }

    /** A chosen theme: bars in the theme colour, light status bar only for theme 0. */
    public final void setupCustomTheme() {
        // onCreate reaches this only when themeMode is not 0, so from there the light-status-bar
        // flag is false.
        applyStatusBarColor(com.zallalin.now.R.attr.colorPrimaryContainer, themeMode == 0);
        applyNavigationBarColor(com.zallalin.now.R.attr.colorPrimaryContainer);
    }
}
