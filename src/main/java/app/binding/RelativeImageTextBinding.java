/*
 * Holds a RelativeLayout root with an ImageView (arrowImage) and a TextView (titleText). It is
 * built either through the constructor or by inflating a row layout and finding both children by
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zallalin.now.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeImageTextBinding implements ViewBinding
{
    public final RelativeLayout rootLayout;

    public final ImageView arrowImage;

    public final TextView titleText;

    public RelativeImageTextBinding(RelativeLayout rootLayout, ImageView arrowImage, TextView titleText)
    {
        this.rootLayout = rootLayout;
        this.arrowImage = arrowImage;
        this.titleText = titleText;
    }

    /** Inflates item_statistic_book (a notebook row of the folder grid). */
    public static RelativeImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach)
    {
        // When attach is true and parent is non-null, inflate returns the parent rather than the
        // inflated row, so the cast and both lookups below then apply to the parent.
        View view = inflater.inflate(R.layout.item_statistic_book, parent, attach);
        // Neither lookup is checked, so an ID missing from the layout leaves its field null.
        return new RelativeImageTextBinding((RelativeLayout) view, view.findViewById(R.id.arrow_image), view.findViewById(R.id.title_text));
    }

    @Override
    public View getRoot()
    {
        return rootLayout;
    }
}
