/*
 * Holds a LinearLayout root and two TextViews, each reachable under two field names that point to
 * the same object; all views come from the caller.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView tvIdea;

    public final TextView tvIdeaRight;

    /** The content line (tvIdea) and the title line (tvIdeaRight) under the names the list uses. */
    public final TextView firstText;
    public final TextView secondText;

    public LinearTextBinding(LinearLayout rootView, TextView tvIdea, TextView tvIdeaRight) {
        this.rootView = rootView;
        this.tvIdea = tvIdea;
        this.tvIdeaRight = tvIdeaRight;
        // These are aliases, not copies: text set through firstText shows on tvIdea, because both
        // fields hold one view.
        this.firstText = tvIdea;
        this.secondText = tvIdeaRight;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
