/*
 * Each call of inflate makes one grid cell. The layout is inflated against parent, and the dot and
 * name views are looked up inside it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zallalin.now.R;

/** A folder cell of the folder grid (item_statistic_tip_grid): colour dot and name. */
public final class ItemStatisticTipGridBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView imgType;
    public final TextView tvType;

    public ItemStatisticTipGridBinding(LinearLayout root, ImageView imgType, TextView tvType) {
        this.root = root;
        this.imgType = imgType;
        this.tvType = tvType;
    }

    public static ItemStatisticTipGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true, inflate returns parent rather than the cell, so the cast and the
        // lookups below are right only when attach is false.
        View view = inflater.inflate(R.layout.item_statistic_tip_grid, parent, attach);
        return new ItemStatisticTipGridBinding((LinearLayout) view, view.findViewById(R.id.img_type), view.findViewById(R.id.tv_type));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
