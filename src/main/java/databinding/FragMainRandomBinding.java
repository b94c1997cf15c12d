/*
 * Holds the random page's views as final fields set from the constructor, with root as the view
 * getRoot returns. Nothing is looked up here, so every argument must already be the matching view
 * from that layout. Three ImageView arguments and two RelativeLayout arguments share types, so
 * passing them in the wrong order still compiles but binds the wrong views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The random review page (frag_main_random): toolbar with the folder title, the notes, "pick again". */
public final class FragMainRandomBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView btnDrawer;
    public final FloatingActionButton btnRefresh;
    public final RecyclerView rv;
    public final ImageView tbRimg1;
    public final TextView tbTitle;
    public final ImageView tbTitlearr;
    public final RelativeLayout toolbar;

    public FragMainRandomBinding(RelativeLayout root, ImageView btnDrawer, FloatingActionButton btnRefresh,
                                 RecyclerView rv, ImageView tbRimg1, TextView tbTitle, ImageView tbTitlearr,
                                 RelativeLayout toolbar) {
        this.root = root;
        this.btnDrawer = btnDrawer;
        this.btnRefresh = btnRefresh;
        this.rv = rv;
        this.tbRimg1 = tbRimg1;
        this.tbTitle = tbTitle;
        this.tbTitlearr = tbTitlearr;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
