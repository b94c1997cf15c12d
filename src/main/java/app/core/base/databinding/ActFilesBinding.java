/*
 * Inflates the file browser layout and looks up its toolbar icons, keyword box, list and import
 * button once. The screen's listeners then reach these views through the fields.
 */
package app.core.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zallalin.now.R;

/** The file browser of the older version's FileActivity (act_files). */
public final class ActFilesBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView tbBack;
    public final EditText etKeyword;
    public final ImageView ivClose;
    public final ImageView tbSearch;
    public final ImageView tbAll;
    public final RecyclerView recyclerview;
    public final FloatingActionButton tbInput;

    /**
     * The root is cast to LinearLayout. findViewById returns null for an id that is absent from
     * the layout, which leaves that field null.
     */
    private ActFilesBinding(View root) {
        this.root = (LinearLayout) root;
        this.tbBack = root.findViewById(R.id.tb_back);
        this.etKeyword = root.findViewById(R.id.et_keyword);
        this.ivClose = root.findViewById(R.id.iv_close);
        this.tbSearch = root.findViewById(R.id.tb_search);
        this.tbAll = root.findViewById(R.id.tb_all);
        this.recyclerview = root.findViewById(R.id.recyclerview);
        this.tbInput = root.findViewById(R.id.tb_input);
    }

    public static ActFilesBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root comes back unattached and the layout parameters of the
        // file's root element are not applied.
        return new ActFilesBinding(inflater.inflate(R.layout.act_files, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
