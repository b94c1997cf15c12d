package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Same shape as ImageTextBinding but rooted in a RelativeLayout; getRoot returns that
 * RelativeLayout.
 */
public final class RelativeImageTextBinding implements ViewBinding
{
    public final RelativeLayout rootView;

    public final ImageView imageView;

    public final TextView textView;

    public RelativeImageTextBinding(RelativeLayout rootView, ImageView imageView, TextView textView)
    {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public View getRoot()
    {
        return rootView;
    }
}
