package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds three close icons, three catch images and a RecyclerView; all references are stored as
 * passed.
 */
public final class ImageGridBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ImageView iconClose1;

    public final ImageView iconClose2;

    public final ImageView iconClose3;

    public final ImageView hdCatchBottom;

    public final ImageView hdCatchFooter;

    public final ImageView hdCatchHeader;

    public final RecyclerView rv;

    /**
     * Constructor order matches field order; positional callers must keep the three icon and three
     * catch arguments in sequence.
     */
    public ImageGridBinding(LinearLayout rootView, ImageView iconClose1, ImageView iconClose2, ImageView iconClose3,
                            ImageView hdCatchBottom, ImageView hdCatchFooter, ImageView hdCatchHeader,
                            RecyclerView rv) {
        this.rootView = rootView;
        this.iconClose1 = iconClose1;
        this.iconClose2 = iconClose2;
        this.iconClose3 = iconClose3;
        this.hdCatchBottom = hdCatchBottom;
        this.hdCatchFooter = hdCatchFooter;
        this.hdCatchHeader = hdCatchHeader;
        this.rv = rv;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
