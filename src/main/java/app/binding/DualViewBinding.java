/*
 * Pairs a root view with a second view, bottomView; both are set once by the constructor, and
 * getRoot reports the root.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DualViewBinding implements ViewBinding
{
    public final View rootView;

    public final View bottomView;

    public DualViewBinding(View rootView, View bottomView)
    {
        this.rootView = rootView;
        this.bottomView = bottomView;
    }

    @Override
    public View getRoot()
    {
        return rootView;
    }
}
