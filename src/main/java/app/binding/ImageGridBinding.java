/*
 * Wraps a LinearLayout root with six ImageViews and a RecyclerView. bind finds each child by ID
 * and passes it to the constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;

public final class ImageGridBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    public final ImageView imageView1;

    public final ImageView imageView2;

    public final ImageView imageView3;

    public final ImageView imageView4;

    public final ImageView imageView5;

    public final ImageView imageView6;

    public final RecyclerView recyclerView;

    public ImageGridBinding(LinearLayout rootLayout, ImageView imageView1, ImageView imageView2, ImageView imageView3,
                            ImageView imageView4, ImageView imageView5, ImageView imageView6,
                            RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.recyclerView = recyclerView;
    }

    /** Binds act_tiptree_manager: the six tool icons and the tree list. */
    public static ImageGridBinding bind(View view) {
        // No lookup is checked. An ID the layout lacks gives a null field, and a root that is not
        // a LinearLayout throws a ClassCastException. An ID bound to another view class also fails
        // when findViewById's generic result is converted to the parameter type.
        return new ImageGridBinding((LinearLayout) view, view.findViewById(R.id.imageView1), view.findViewById(R.id.imageView2),
                view.findViewById(R.id.imageView3), view.findViewById(R.id.imageView4), view.findViewById(R.id.imageView5),
                view.findViewById(R.id.imageView6), view.findViewById(R.id.recyclerView));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
