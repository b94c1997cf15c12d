/*
 * Inflates the web page layout and keeps its root, the ReadWebView and the progress bar that
 * EditWebChromeClient advances.
 */
package app.core.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;
import com.zallalin.now.widget.ReadWebView;

/** The web page screen of the older version (modules.others.EditWebActivity) on act_web: the page and its progress bar. */
public final class WebBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ReadWebView updatewv;
    public final ProgressBar wvprogressbar;

    /**
     * The root must be a LinearLayout. Any id absent from the layout leaves its field null.
     */
    private WebBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.updatewv = root.findViewById(R.id.updatewv);
        this.wvprogressbar = root.findViewById(R.id.wvprogressbar);
    }

    public static WebBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent, so the root comes back unattached.
        return new WebBinding(inflater.inflate(R.layout.act_web, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
