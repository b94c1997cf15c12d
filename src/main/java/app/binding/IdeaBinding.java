/*
 * inflate builds the idea picker from dialog_idea with no parent and finds its four child views.
 * The public constructor also lets a caller wrap views it found itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;

/** The idea picker (layout dialog_idea): title, search box with its clear icon, and the ideas. */
public final class IdeaBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView tvIdeatitle;
    public final EditText etIdeasearch;
    public final ImageView btnIdeaclear;
    public final RecyclerView rvIdea;

    public IdeaBinding(LinearLayout rootLayout, TextView tvIdeatitle, EditText etIdeasearch, ImageView btnIdeaclear, RecyclerView rvIdea) {
        this.rootLayout = rootLayout;
        this.tvIdeatitle = tvIdeatitle;
        this.etIdeasearch = etIdeasearch;
        this.btnIdeaclear = btnIdeaclear;
        this.rvIdea = rvIdea;
    }

    public static IdeaBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied here; its size is decided
        // wherever it is added later.
        View root = inflater.inflate(R.layout.dialog_idea, null, false);
        // No view is checked: a missing id leaves its field null, and a root that is not a
        // LinearLayout throws here.
        return new IdeaBinding((LinearLayout) root, root.findViewById(R.id.tv_ideatitle), root.findViewById(R.id.et_ideasearch),
                root.findViewById(R.id.btn_ideaclear), root.findViewById(R.id.rv_idea));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
