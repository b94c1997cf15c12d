/*
 * Binds a web page screen: a root linear layout with a ReadWebView and a progress bar, each set
 * once and read as fields. getRoot returns the layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zallalin.now.widget.ReadWebView;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ReadWebView webView;
    public final ProgressBar loadingBar;

    public WebViewBinding(LinearLayout rootLayout, ReadWebView webView, ProgressBar loadingBar) {
        this.rootLayout = rootLayout;
        this.webView = webView;
        this.loadingBar = loadingBar;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
