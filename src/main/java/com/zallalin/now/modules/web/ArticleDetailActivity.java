/*
 * Shows a web page inside an activity and lets the user save it to a folder. onCreate inflates the
 * layout and looks up three child views by hand, failing with the first missing one. It then wraps
 * them in a FrameBinding, applies night mode and loads the URL taken from the intent extras. It
 * also wires the chrome and page clients, a click handler that opens a folder picker, and a scroll
 * listener that hides that button. The view model is built lazily through ViewModelInitializer.
 */
package com.zallalin.now.modules.web;

import util.ToastUtils;

import kotlin.jvm.internal.Lambda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.binding.FrameBinding;
import app.ideas.ArticleChromeClient;
import app.ideas.NoOpAction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.widget.ReadWebView;

import kotlin.Lazy;
import views.ViewUtils;
import kotlin.jvm.functions.Function0;
import androidx.viewbinding.ViewBindings;

public final class ArticleDetailActivity extends BaseActivity {

    public static final int defaultIndex = 0;

    public FrameBinding binding;
    /**
     * The first access runs ViewModelInitializer, so the view model is only created when something
     * reads it.
     */
    public final Lazy viewModel = kotlin.LazyKt.lazy(new ViewModelInitializer());
    /**
     * Both start empty and are replaced in onCreate from the intent extras.
     */
    public String url = "";
    public String title = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.act_articleweb, null, false);
        // Tracks the view currently looked up, so a missing one can be reported
        int id = R.id.btn_offline;
        // Each lookup runs only if the previous one succeeded, and id is moved forward before each
        // one, so the error below names the first view that was missing.
        FloatingActionButton offlineButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.btn_offline);
        if (offlineButton != null) {
            id = R.id.updatewv;
            ReadWebView webView = (ReadWebView) ViewBindings.findChildViewById(view, R.id.updatewv);
            if (webView != null) {
                id = R.id.wvprogressbar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.wvprogressbar);
                if (progressBar != null) {
                    binding = new FrameBinding((FrameLayout) view, offlineButton, webView, progressBar, 0);
                    setContentView(binding.rootFrame);

                    /*主题样式*/
                    try {
                        // When the app's night mode is on, the defaultNightMode flag decides;
                        // otherwise the web view goes dark only when themeStyle equals 2.
                        if (AppConfig.isNightMode) {
                            ViewUtils.setNightMode((ReadWebView) binding.secondDivider, AppConfig.defaultNightMode);
                        } else {
                            ViewUtils.setNightMode((ReadWebView) binding.secondDivider, AppConfig.themeStyle == 2);
                        }
                    } catch (Exception e) {
                        // A theming failure is only logged, so the page still loads.
                        e.printStackTrace();
                    }

                    // String.valueOf turns a missing extra into the text "null" rather than an
                    // empty string, and that text is what loadUrl receives.
                    url = String.valueOf(getIntent().getStringExtra("url"));
                    title = String.valueOf(getIntent().getStringExtra("title"));

                    ((ReadWebView) binding.secondDivider).setWebChromeClient(new ArticleChromeClient(this));
                    ((ReadWebView) binding.secondDivider).setWebViewClient(new WebDetailClient(this));
                    ((ReadWebView) binding.secondDivider).loadUrl(url);

                    // The save button asks for the folder; ArticleNoteSaver stores the page there as a web note.
                    binding.firstDivider.setOnClickListener(v -> new app.folder.TypeSelectDialog(this,
                            (java.util.ArrayList) com.zallalin.now.db.AppDataBase.getInstance().getTypeDao().getAllTypes(),
                            (java.util.ArrayList) com.zallalin.now.db.AppDataBase.getInstance().getBookDao().getAll(),
                            0, new app.ideas.ArticleNoteSaver(this)).show());

                    ((ReadWebView) binding.secondDivider).setOnScrollChangedListener(new ReadWebView.ScrollListener() {
                        @Override
                        public void onScrolled(int y) {
                            // Any downward offset hides the button, and y of 0 or less shows it
                            // again. For example, scrolling to y=120 hides it, and returning to
                            // y=0 brings it back.
                            if (y > 0){
                                binding.firstDivider.setVisibility(View.GONE);
                            }else {
                                binding.firstDivider.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // Returning here skips the throw, which is reached only when a lookup failed.
                    return;
                }
            }
        }
        // If only the web view is missing, id still holds R.id.updatewv, and the message carries
        // that resource's name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final FrameBinding getActBinding() {
        return binding;
    }

    /**
     * A zero-argument Function0 that the Lazy above calls once on first access.
     */
    private final class ViewModelInitializer extends Lambda implements Function0 {

        ViewModelInitializer() {
            super(0);
        }

        @Override
        public NoOpAction invoke() {
            BaseActivity activity = ArticleDetailActivity.this;
            // ViewModelProvider scoped to this activity hands back its existing NoOpAction if one
            // is already held, otherwise a new one.
            return (NoOpAction) new ViewModelProvider(activity).get(NoOpAction.class);
        }
    }
}
