/*
 * A hand-written view binding for the note editor layout. inflate creates the layout without
 * attaching it, and the private constructor looks up each child once by id. The root must be a
 * DrawerLayout, or the cast fails. A view missing from the layout leaves its field null. A view of
 * another type fails with ClassCastException while the binding is being built. The search and
 * replace bars are wrapped in their own bindings, built from their container views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.zallalin.now.R;
import com.zallalin.now.weight.mdpreview.EditMenuView;
import com.zallalin.now.widget.NotAutoNestedScrollView;

/**
 * Views of the note editor (layout act_note_edit): the drawers, folder chip, title, the editable
 * content (in fl_edit) and its rendered preview (in fl_preview), the edit menu strip and the
 * back / edit-preview / menu buttons.
 */
public final class EditContentBinding implements ViewBinding {
    public final DrawerLayout root;
    public final LinearLayout headerView;
    public final LinearLayout typeLayout;
    public final ImageView typeIcon;
    public final TextView typeName;
    public final TextView infoText;
    public final EditText titleInput;
    public final NotAutoNestedScrollView scrollView;
    public final FrameLayout editFrame;
    public final EditText contentInput;
    public final FrameLayout previewFrame;
    public final TextView previewText;
    public final TextView translateTitle;
    public final TextView translateText;
    public final LinearLayout menuLayout;
    public final EditMenuView editMenu;
    public final FloatingActionButton backButton;
    public final FloatingActionButton editButton;
    public final FloatingActionButton menuButton;
    public final NavigationView leftNav;
    public final NavigationView rightNav;
    public final SearchBarBinding searchBar;
    public final ReplaceBarBinding replaceBar;

    /**
     * Private, so instances come only from inflate.
     */
    private EditContentBinding(View root) {
        this.root = (DrawerLayout) root;
        this.headerView = root.findViewById(R.id.edit_header);
        this.typeLayout = root.findViewById(R.id.edit_type);
        this.typeIcon = root.findViewById(R.id.edit_type_icon);
        this.typeName = root.findViewById(R.id.edit_type_name);
        this.infoText = root.findViewById(R.id.edit_info);
        this.titleInput = root.findViewById(R.id.edit_title);
        this.scrollView = root.findViewById(R.id.edit_scroll);
        this.editFrame = root.findViewById(R.id.fl_edit);
        this.contentInput = root.findViewById(R.id.edit_content);
        this.previewFrame = root.findViewById(R.id.fl_preview);
        this.previewText = root.findViewById(R.id.edit_preview_text);
        this.translateTitle = root.findViewById(R.id.et_translate);
        this.translateText = root.findViewById(R.id.translate);
        this.menuLayout = root.findViewById(R.id.ly_menu);
        this.editMenu = root.findViewById(R.id.input_menu);
        this.backButton = root.findViewById(R.id.btn_back);
        this.editButton = root.findViewById(R.id.btn_edit);
        this.menuButton = root.findViewById(R.id.btn_menu);
        this.leftNav = root.findViewById(R.id.nav_view);
        this.rightNav = root.findViewById(R.id.nav_view1);
        // Each bar binding gets the container found by its id. A missing container passes null to
        // that constructor.
        this.searchBar = new SearchBarBinding(root.findViewById(R.id.edit_search_bar));
        this.replaceBar = new ReplaceBarBinding(root.findViewById(R.id.edit_replace_bar));
    }

    public static EditContentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller must add getRoot() to a parent or set it as the
        // content view.
        return new EditContentBinding(inflater.inflate(R.layout.act_note_edit, parent, false));
    }

    @Override
    public View getRoot() {
        // Returns the drawer itself, which is the top view of the layout.
        return root;
    }
}
