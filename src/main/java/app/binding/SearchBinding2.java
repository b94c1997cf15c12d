/*
 * Finds every search-screen view once. The root comes either from inflate, which builds act_search
 * with no parent, or from a caller through the public constructor, and it must be a
 * RelativeLayout. No lookup is checked, so an id missing from the layout leaves its field null
 * until the field is used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.zallalin.now.R;

/**
 * Binding of act_search: top bar (back, input, clear, filter), search history, the four search
 * modes, the filter label and the result list.
 */
public final class SearchBinding2 implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView backButton;
    public final EditText searchInput;
    /** The same input; some callers name it searchEdit. */
    public final EditText searchEdit;
    public final ImageView clearButton;
    public final TextView filter;
    public final LinearLayout historyLayout;
    public final ImageView historyClear;
    public final FlexboxLayout historyGroup;
    public final TextView tvAll;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView tvWebnote;
    public final TextView filterLabel;
    public final RecyclerView recyclerView;

    /**
     * Public, so a caller can bind a root it inflated itself.
     */
    public SearchBinding2(View root) {
        // Any other root type throws ClassCastException here, before any lookup.
        this.root = (RelativeLayout) root;
        this.backButton = root.findViewById(R.id.back_button);
        this.searchInput = root.findViewById(R.id.search_input);
        // This is an alias, not a second view: text or listeners set through either name act on
        // one EditText.
        this.searchEdit = this.searchInput;
        this.clearButton = root.findViewById(R.id.clear_button);
        this.filter = root.findViewById(R.id.filter);
        this.historyLayout = root.findViewById(R.id.history_layout);
        this.historyClear = root.findViewById(R.id.history_clear);
        this.historyGroup = root.findViewById(R.id.history_group);
        this.tvAll = root.findViewById(R.id.tv_all);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvContent = root.findViewById(R.id.tv_content);
        this.tvWebnote = root.findViewById(R.id.tv_webnote);
        this.filterLabel = root.findViewById(R.id.filter_label);
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static SearchBinding2 inflate(LayoutInflater inflater) {
        // No parent is given, so the root's own layout_ attributes are not applied here.
        return new SearchBinding2(inflater.inflate(R.layout.act_search, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
