package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a search input and a list. The search icon and the extra and footer lists are accepted but
 * not stored.
 */
public final class SearchListBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final RecyclerView listView;
    public final EditText searchInput;

    /**
     * Three arguments are RecyclerView, and only the fourth position is kept as listView. Swapping
     * them would bind the wrong list.
     */
    public SearchListBinding(LinearLayout rootLayout, ImageView searchIcon, RecyclerView extraList, RecyclerView listView, RecyclerView footerList, EditText searchInput) {
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.searchInput = searchInput;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
