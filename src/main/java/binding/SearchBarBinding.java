/*
 * Keeps the search bar's root layout, input, match counter and close button, each found once by
 * id, and returns the root as the binding's root view; only code in the binding package can create
 * one.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;

/**
 * The editor's search bar: finds a word in the preview.
 */
public final class SearchBarBinding implements ViewBinding {
    public final LinearLayout searchLayout;
    public final EditText searchInput;
    public final TextView countText;
    public final TextView closeButton;

    /**
     * The root must be a LinearLayout or the cast throws; an id absent from it leaves the matching
     * field null.
     */
    SearchBarBinding(View root) {
        this.searchLayout = (LinearLayout) root;
        this.searchInput = root.findViewById(R.id.search_bar_input);
        this.countText = root.findViewById(R.id.search_bar_count);
        this.closeButton = root.findViewById(R.id.search_bar_close);
    }

    @Override
    public View getRoot() {
        return searchLayout;
    }
}
