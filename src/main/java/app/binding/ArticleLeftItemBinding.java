/*
 * Inflates the item_artical_left row and holds its LinearLayout root and the tv_idea text view. If
 * the text view cannot be found, it fails at once with a NullPointerException that names the
 * missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.now.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ArticleLeftItemBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final LinearLayout ideaLayout;

    public final TextView tvIdea;

    public ArticleLeftItemBinding(LinearLayout rootView, LinearLayout ideaLayout, TextView tvIdea) {
        this.rootView = rootView;
        this.ideaLayout = ideaLayout;
        this.tvIdea = tvIdea;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ArticleLeftItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attach false lets the parent supply layout parameters for the
        // inflated root, but leaves adding the row to the caller.
        View _rootView = inflater.inflate(R.layout.item_artical_left, parent, false);
        int id;
        // Only the success path returns from inside this labeled block; a failed lookup records
        // its ID in id and falls out of the block to the throw below.
        missingId:
        {
            // The cast requires the layout's root element to be a LinearLayout; otherwise it
            // throws a ClassCastException before any lookup runs.
            LinearLayout _root = (LinearLayout) _rootView;
            TextView tvIdea = (TextView) ViewBindings.findChildViewById(_rootView, R.id.tv_idea);
            if (tvIdea != null) {
                // The root layout also serves as the idea layout
                return new ArticleLeftItemBinding(_root, _root, tvIdea);
            }
            id = R.id.tv_idea;
        }
        // getResourceName turns the numeric ID into its resource name, so the message names the
        // view instead of showing a raw integer.
        String missingId = _rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
