/*
 * View binding for an idea list item, holding the root layout, a content layout and a title text.
 * getRoot returns the root layout passed in.
 */
package app.ui.item;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ItemIdeaBinding implements ViewBinding {

    public final RelativeLayout content;

    public final TextView title;

    public final RelativeLayout root;

    public ItemIdeaBinding(
            RelativeLayout root, FloatingActionButton fab,
            RelativeLayout content, TextView title) {
        // All fields are final, so each binding stays fixed to the views given here.
        this.root = root;

        this.content = content;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
