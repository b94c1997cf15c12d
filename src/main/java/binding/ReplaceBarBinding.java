/*
 * Holds direct references to the twelve views of the replace bar, looked up once by id from the
 * bar's root so a screen can wire listeners and read both inputs without repeated lookups. Only
 * code in the binding package can construct it. getRoot hands back the same LinearLayout the
 * lookups ran against.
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
 * The editor's find-and-replace bar: works on the editable content.
 */
public final class ReplaceBarBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText searchInput;
    public final EditText replaceInput;
    public final TextView countText;
    public final TextView previousButton;
    public final TextView nextButton;
    public final TextView clearSearchButton;
    public final TextView clearReplaceButton;
    public final TextView closeButton;
    public final TextView switchButton;
    public final TextView replaceButton;
    public final TextView replaceAllButton;

    /**
     * Every field is searched under the given root, so the root must be the inflated replace bar.
     * An id missing from that layout leaves its field null rather than failing here.
     */
    ReplaceBarBinding(View root) {
        // The cast runs first, so a root that is not a LinearLayout throws ClassCastException
        // before any lookup.
        this.root = (LinearLayout) root;
        this.searchInput = root.findViewById(R.id.replace_bar_search);
        this.replaceInput = root.findViewById(R.id.replace_bar_replace);
        this.countText = root.findViewById(R.id.replace_bar_count);
        this.previousButton = root.findViewById(R.id.replace_bar_previous);
        this.nextButton = root.findViewById(R.id.replace_bar_next);
        this.clearSearchButton = root.findViewById(R.id.replace_bar_clear_search);
        this.clearReplaceButton = root.findViewById(R.id.replace_bar_clear_replace);
        this.closeButton = root.findViewById(R.id.replace_bar_close);
        this.switchButton = root.findViewById(R.id.replace_bar_switch);
        this.replaceButton = root.findViewById(R.id.replace_bar_one);
        this.replaceAllButton = root.findViewById(R.id.replace_bar_all);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
