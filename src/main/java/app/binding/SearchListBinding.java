package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the search input (also search), its clear icon and the three lists: notebooks (rvBook),
 * the notebook's folders (rvType) and the folder's notes (listView, also rvCollects).
 */
public final class SearchListBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final RecyclerView listView;
    public final EditText searchInput;
    public final ImageView clear;
    public final RecyclerView rvBook;
    public final RecyclerView rvCollects;
    public final RecyclerView rvType;
    public final EditText search;

    /**
     * Three arguments are RecyclerView: notebooks, notes (listView), folders. Swapping them would
     * bind the wrong list.
     */
    public SearchListBinding(LinearLayout rootLayout, ImageView searchIcon, RecyclerView extraList, RecyclerView listView, RecyclerView footerList, EditText searchInput) {
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.searchInput = searchInput;
        this.clear = searchIcon;
        this.rvBook = extraList;
        this.rvCollects = listView;
        this.rvType = footerList;
        this.search = searchInput;
    }

    /** The pick-a-note dialog: notebooks, their folders, the folder's notes and a search box. */
    public static SearchListBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(com.zallalin.now.R.layout.dialog_search_list, null, false);
        return new SearchListBinding((LinearLayout) root, root.findViewById(com.zallalin.now.R.id.clear),
                root.findViewById(com.zallalin.now.R.id.rv_book), root.findViewById(com.zallalin.now.R.id.rv_collects),
                root.findViewById(com.zallalin.now.R.id.rv_type), root.findViewById(com.zallalin.now.R.id.search));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
