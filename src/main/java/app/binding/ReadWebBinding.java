package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zallalin.now.widget.ReadWebView;
import com.zallalin.now.weight.scrolbar.VerticalSeekbar;

import androidx.viewbinding.ViewBinding;

/**
 * Binds the web reading screen: web view, progress bar, four floating buttons, title bar, name
 * field and vertical seekbar.
 */
public final class ReadWebBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final EditText etFavoriteName;

    public final FloatingActionButton fabCancle;

    public final FloatingActionButton fabFavorite;

    public final FloatingActionButton fabJump;

    public final FloatingActionButton fabReset;

    public final LinearLayout llTitle;

    public final ProgressBar progressBar;

    public final ReadWebView readWeb;

    public final View titleBelow;

    public final VerticalSeekbar verticalSeekbarVolumn;

    /**
     * Parameters run FABs, seekbar, name field, title bar, divider, web view, progress bar; that
     * differs from field order.
     */
    public ReadWebBinding(LinearLayout rootView, FloatingActionButton fabCancle, FloatingActionButton fabFavorite,
                          FloatingActionButton fabJump, FloatingActionButton fabReset,
                          VerticalSeekbar verticalSeekbarVolumn, EditText etFavoriteName, LinearLayout llTitle,
                          View titleBelow, ReadWebView readWeb, ProgressBar progressBar) {
        this.rootView = rootView;
        this.etFavoriteName = etFavoriteName;
        this.fabCancle = fabCancle;
        this.fabFavorite = fabFavorite;
        this.fabJump = fabJump;
        this.fabReset = fabReset;
        this.llTitle = llTitle;
        this.progressBar = progressBar;
        this.readWeb = readWeb;
        this.titleBelow = titleBelow;
        this.verticalSeekbarVolumn = verticalSeekbarVolumn;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
