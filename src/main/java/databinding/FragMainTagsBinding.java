/*
 * Inflates the tags page layout and finds each of its views once by id; the constructor is
 * private, so inflate is the only way to create one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;

/** The tags page (frag_main_tags): tag strip, tag search box and the notes of the chosen tags. */
public final class FragMainTagsBinding implements ViewBinding {
    public final LinearLayout root;
    public final RelativeLayout toolbar;
    public final ImageView btnDrawer;
    public final TextView tbTitle;
    public final EditText etKeyword;
    public final ImageView btnSearch;
    public final RecyclerView rv;
    public final RecyclerView list;

    private FragMainTagsBinding(View root) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        this.root = (LinearLayout) root;
        this.toolbar = root.findViewById(R.id.toolbar);
        // findViewById returns null for an id the layout lacks, which leaves that field null.
        this.btnDrawer = root.findViewById(R.id.btn_drawer);
        this.tbTitle = root.findViewById(R.id.tb_title);
        this.etKeyword = root.findViewById(R.id.et_keyword);
        this.btnSearch = root.findViewById(R.id.btn_search);
        this.rv = root.findViewById(R.id.rv);
        this.list = root.findViewById(R.id.list);
    }

    public static FragMainTagsBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no parent to apply to until the
        // view is added somewhere.
        return new FragMainTagsBinding(inflater.inflate(R.layout.frag_main_tags, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
