package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;

/**
 * Views of the note editor (layout act_note_edit): toolbar, folder chip, title, the editable
 * content and its rendered preview.
 */
public final class EditContentBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView backButton;
    public final TextView searchButton;
    public final TextView replaceButton;
    public final TextView previewButton;
    public final LinearLayout headerView;
    public final LinearLayout typeLayout;
    public final ImageView typeIcon;
    public final TextView typeName;
    public final TextView infoText;
    public final EditText titleInput;
    public final NestedScrollView scrollView;
    public final EditText contentInput;
    public final TextView previewText;
    public final SearchBarBinding searchBar;
    public final ReplaceBarBinding replaceBar;

    private EditContentBinding(View root) {
        this.root = (LinearLayout) root;
        this.backButton = root.findViewById(R.id.edit_back);
        this.searchButton = root.findViewById(R.id.edit_search);
        this.replaceButton = root.findViewById(R.id.edit_replace);
        this.previewButton = root.findViewById(R.id.edit_preview);
        this.headerView = root.findViewById(R.id.edit_header);
        this.typeLayout = root.findViewById(R.id.edit_type);
        this.typeIcon = root.findViewById(R.id.edit_type_icon);
        this.typeName = root.findViewById(R.id.edit_type_name);
        this.infoText = root.findViewById(R.id.edit_info);
        this.titleInput = root.findViewById(R.id.edit_title);
        this.scrollView = root.findViewById(R.id.edit_scroll);
        this.contentInput = root.findViewById(R.id.edit_content);
        this.previewText = root.findViewById(R.id.edit_preview_text);
        this.searchBar = new SearchBarBinding(root.findViewById(R.id.edit_search_bar));
        this.replaceBar = new ReplaceBarBinding(root.findViewById(R.id.edit_replace_bar));
    }

    public static EditContentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new EditContentBinding(inflater.inflate(R.layout.act_note_edit, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
