/*
 * inflate builds act_tag_manager, adds it to parent, and finds the input, the two buttons and the
 * list inside it. The public constructor also lets callers wrap views they found themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;

/**
 * Binding of act_tag_manager, shared by the tag and idea managers: an input row (etTag, saveButton),
 * an add button and the list.
 */
public final class TagManagerBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final EditText etTag;
    public final TextView saveButton;
    public final TextView addButton;
    public final RecyclerView recyclerView;

    public TagManagerBinding(LinearLayout rootLayout, EditText etTag, TextView saveButton, TextView addButton, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.etTag = etTag;
        this.saveButton = saveButton;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
    }

    /** Inflates act_tag_manager into the parent (attached). */
    public static TagManagerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflating with the parent but attach false gives the root layout params for that parent
        // type and returns the root itself, so the cast below holds; addView then attaches it.
        View root = inflater.inflate(R.layout.act_tag_manager, parent, false);
        parent.addView(root);
        // The lookups are unchecked, so a missing id leaves its field null.
        return new TagManagerBinding((LinearLayout) root, root.findViewById(R.id.et_tag),
                root.findViewById(R.id.save_button), root.findViewById(R.id.add_button),
                root.findViewById(R.id.recycler_view));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
