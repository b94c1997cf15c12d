/*
 * Inflates the agreement layout, whose scrolling root holds a single text view that the caller
 * fills. inflate builds the tree and runs the private constructor; getRoot returns the scroll
 * view.
 */
package com.zallalin.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;

/** The agreement text screen (act_ysxy, modules.about.YsxyActivity): one text view that shows the rendered Markdown. */
public final class ActYsxyBinding implements ViewBinding {
    public final ScrollView root;
    public final TextView markdownView;

    private ActYsxyBinding(View root) {
        this.root = (ScrollView) root;
        this.markdownView = root.findViewById(R.id.markdown_view);
    }

    /**
     * Needs a non-null parent when attachToParent is true, since the view is then added by hand.
     */
    public static ActYsxyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_ysxy, parent, false);
        if (attachToParent) parent.addView(root);
        return new ActYsxyBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
