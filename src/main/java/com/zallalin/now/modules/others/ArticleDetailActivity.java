/*
 * Shows an Article's web page in a ReadWebView. onCreate inflates act_web and looks up each
 * required child, throwing if any is missing. It then builds the binding, applies dark mode to the
 * web view and sets the status bar. Next it reads the serialized "article" extra, attaches the
 * chrome and web clients and loads the article's url. An offline button is shown only while the
 * page sits at the top. getBinding is the single way to reach the views and works only after
 * onCreate has set binding.
 */
package com.zallalin.now.modules.others;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.h0_2;

import base.BaseActivity;
import base.BaseViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zallalin.now.R;
import com.zallalin.now.bean.Article;
import com.zallalin.now.weight.ReadWebView;

import common.AppGlobals;

import databinding.ActWebBinding;

import ja.f_2;

import listener.ActionClickListener;

import s1.y_2;

import util.Utils;

import va.i_2;
import va.j_2;

import webchrome.ProgressChromeClient;

import webclient.ArticleWebViewClient;

public final class ArticleDetailActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public Article article;
    public ActWebBinding binding;
    public final f_2 viewModel;

    /**
     * The view model field is built from the loader below, which resolves BaseViewModel through
     * the activity's view model provider.
     */
    public ArticleDetailActivity() {
        // Resolves the view model lazily through the activity's cached provider.
        final class ViewModelLoader extends j_2 implements ua.a {
            ViewModelLoader() {
                super(0);
            }

            @Override // ua.a
            public final Object invoke() {
                BaseActivity activity = ArticleDetailActivity.this;
                // The provider is created on first use and stored on the activity, so later
                // lookups reuse it.
                if (activity.viewModelProvider == null) {
                    activity.viewModelProvider = new h0_2(activity);
                }
                return (BaseViewModel) activity.viewModelProvider.a(BaseViewModel.class);
            }
        }
        viewModel = y_2.L(new ViewModelLoader());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View viewInflate = getLayoutInflater().inflate(R.layout.act_web, null, false);
        // i always holds the id being checked, so the exception below names the first missing
        // view. For example, if btn_offline is found but updatewv is not, i is R.id.updatewv.
        int i = R.id.btn_offline;
        FloatingActionButton floatingActionButton = (FloatingActionButton) Utils.findChildView(viewInflate, R.id.btn_offline);
        if (floatingActionButton != null) {
            i = R.id.updatewv;
            ReadWebView readWebView = (ReadWebView) Utils.findChildView(viewInflate, R.id.updatewv);
            if (readWebView != null) {
                i = R.id.wvprogressbar;
                ProgressBar progressBar = (ProgressBar) Utils.findChildView(viewInflate, R.id.wvprogressbar);
                if (progressBar != null) {
                    this.binding = new ActWebBinding((FrameLayout) viewInflate, floatingActionButton, readWebView, progressBar, 0);
                    // Uses getBinding, so binding must be assigned just above before this call.
                    setContentView((FrameLayout) getBinding().root);
                    try {
                        // When following the system, the web view uses the recorded system dark
                        // mode; otherwise dark only when themeMode is 2.
                        if (AppGlobals.followSystemTheme) {
                            ReadWebView updatewv = (ReadWebView) getBinding().updatewv;
                            i_2.d(updatewv, "actBinding.updatewv");
                            Utils.setDarkMode(updatewv, AppGlobals.systemDarkMode);
                        } else {
                            ReadWebView updatewv2 = (ReadWebView) getBinding().updatewv;
                            i_2.d(updatewv2, "actBinding.updatewv");
                            Utils.setDarkMode(updatewv2, AppGlobals.themeMode == 2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reads themeMode even when following the system theme, so the status bar
                    // follows the app setting, not the system.
                    setLightStatusBar(AppGlobals.themeMode != 2);
                    // Without an "article" extra, url stays empty and article stays null, yet
                    // loadUrl is still called with it.
                    String url = "";
                    if (getIntent().hasExtra("article")) {
                        this.article = (Article) getIntent().getSerializableExtra("article");
                        i_2.b(this.article);
                        url = this.article.getUrl();
                        i_2.d(url, "article!!.url");
                    }
                    ((ReadWebView) getBinding().updatewv).setWebChromeClient(new ProgressChromeClient(this));
                    ((ReadWebView) getBinding().updatewv).setWebViewClient(new ArticleWebViewClient(this));
                    ((ReadWebView) getBinding().updatewv).loadUrl(url);
                    ((FloatingActionButton) getBinding().btnOffline).setOnClickListener(new ActionClickListener(9, this));
                    ((ReadWebView) getBinding().updatewv).setOnScrollChangedListener(new ReadWebView.OnScrollChangedListener() {

                        // scroll is the page's vertical position, so 0 means the top.
                        @Override // com.zallalin.now.weight.ReadWebView.OnScrollChangedListener
                        public final void onScrollChanged(int scroll) {
                            // Hide the offline button once the page is scrolled.
                            ((FloatingActionButton) getBinding().btnOffline).setVisibility(scroll > 0 ? 8 : 0);
                        }
                    });
                    return;
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String strResourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(strResourceName));
    }

    /**
     * Called before onCreate has set binding, this never returns a binding: it goes to i_2.i with
     * the field name and then throws.
     */
    public final ActWebBinding getBinding() {
        ActWebBinding currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding;
        }
        i_2.i("actBinding");
        throw null;
    }
}
