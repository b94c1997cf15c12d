/*
 * Shows a URL taken from the launching Intent in a ReadWebView. onCreate colours the system bars
 * from the theme, builds the view binding by hand from act_web, and applies dark mode to the web
 * view. It then installs the chrome and OAuth-redirect clients and loads the URL. getActBinding
 * works only once onCreate has set the binding.
 */
package com.zallalin.now.modules.web;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.widget.ReadWebView;

import app.ideas.BaseWebChromeClient;

import app.ideas.OAuthRedirectWebViewClient;

import androidx.viewbinding.ViewBindings;

import app.binding.WebViewBinding;

import app.base.BaseActivity;

import views.ViewUtils;

public final class WebActivity extends BaseActivity {
    public WebViewBinding actBinding;
    /**
     * This stays empty until onCreate reads the url extra.
     */
    public String url = "";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int i = AppConfig.themeMode;
        // The second argument is true only when themeMode is 0.
        applyStatusBarColor(R.attr.colorPrimaryContainer, i == 0);
        applyNavigationBarColor(R.attr.colorPrimaryContainer);
        View view = getLayoutInflater().inflate(R.layout.act_web, null, false);
        // missingId tracks which lookup is in progress, so the exception at the end names the
        // first missing child. It starts as updatewv and becomes wvprogressbar once the web view
        // is found.
        int missingId = R.id.updatewv;
        ReadWebView readWebView = (ReadWebView) ViewBindings.findChildViewById(view, R.id.updatewv);
        if (readWebView != null) {
            missingId = R.id.wvprogressbar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.wvprogressbar);
            if (progressBar != null) {
                this.actBinding = new WebViewBinding((LinearLayout) view, readWebView, progressBar);
                setContentView((View) getActBinding().rootLayout);
                try {
                    // The dark flag is darkMode when customTheme is set, and otherwise whether
                    // themeMode is 2. A failure is only logged, so the page still loads.
                    ViewUtils.applyDarkMode(AppConfig.customTheme ? getActBinding().webView : getActBinding().webView, AppConfig.customTheme ? AppConfig.darkMode : AppConfig.themeMode == 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // String.valueOf turns a missing extra into the text "null", and that text is what
                // gets loaded.
                this.url = String.valueOf(getIntent().getStringExtra("url"));
                getIntent().getStringExtra("title");
                getActBinding().webView.setWebChromeClient(new BaseWebChromeClient(this));
                getActBinding().webView.setWebViewClient(new OAuthRedirectWebViewClient(this));
                ReadWebView webView = getActBinding().webView;
                String str = this.url;
                webView.loadUrl(str);
                return;
            }
        }
        // This is reached only when one of the two child views is missing from the inflated
        // layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final WebViewBinding getActBinding() {
        WebViewBinding webViewBinding = this.actBinding;
        if (webViewBinding != null) {
            return webViewBinding;
        }
        // This guards against calls made before onCreate has built the binding.
        throw new IllegalStateException("lateinit property actBinding has not been initialized");
    }
}
