/*
 * Holds a LinearLayout root view, set once by the constructor and returned from getRoot as the
 * binding's root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListContainerBinding implements ViewBinding {

    public final LinearLayout rootView;

    public ListContainerBinding(LinearLayout rootView, RecyclerView list) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
