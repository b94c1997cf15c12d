/*
 * Holds a LinearLayout root with an EditText (searchInput), four FloatingActionButtons, a content
 * LinearLayout, a ProgressBar, a ReadWebView, a divider view and a VerticalSeekbar. Two extra
 * fields alias existing views so callers can reach them under a second name. There is no inflate
 * or bind method, so every view comes from the caller.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zallalin.now.widget.ReadWebView;
import com.zallalin.now.weight.scrolbar.VerticalSeekbar;

import androidx.viewbinding.ViewBinding;

public final class ReadWebBinding implements ViewBinding {

    public final LinearLayout root;

    public final EditText searchInput;

    public final FloatingActionButton fabFirst;

    public final FloatingActionButton fabSecond;

    public final FloatingActionButton fabThird;

    public final FloatingActionButton fabFourth;

    public final LinearLayout contentLayout;

    public final ProgressBar progressBar;

    public final ReadWebView updatewv;

    /** The same page view, under the name the progress client uses. */
    public final ReadWebView webView;

    /** The start/stop button (btn_task), under the name the start click uses. */
    public final FloatingActionButton toggleFab;

    public final View divider;

    public final VerticalSeekbar scrollbar;

    /**
     * Argument order differs from field order: the scrollbar comes before searchInput, and the
     * page view and progress bar come last.
     */
    public ReadWebBinding(LinearLayout root, FloatingActionButton fabFirst, FloatingActionButton fabSecond,
                          FloatingActionButton fabThird, FloatingActionButton fabFourth,
                          VerticalSeekbar scrollbar, EditText searchInput, LinearLayout contentLayout,
                          View divider, ReadWebView updatewv, ProgressBar progressBar) {
        this.root = root;
        this.searchInput = searchInput;
        this.fabFirst = fabFirst;
        this.fabSecond = fabSecond;
        this.fabThird = fabThird;
        this.fabFourth = fabFourth;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.updatewv = updatewv;
        // Both assignments share objects rather than copying them: webView is always updatewv, and
        // toggleFab is always fabFourth.
        this.webView = updatewv;
        this.toggleFab = fabFourth;
        this.divider = divider;
        this.scrollbar = scrollbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
