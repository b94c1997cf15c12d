/*
 * Wraps a frame layout and three divider views as a view binding. The int variant is recorded, but
 * getRoot returns rootFrame for any value. getRootFrame gives that same frame already typed as
 * FrameLayout, so callers skip a cast.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final FrameLayout rootFrame;
    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;
    public final int variant;

    public FrameBinding(FrameLayout rootFrame, View firstDivider, View secondDivider, View thirdDivider, int variant) {
        this.variant = variant;
        this.rootFrame = rootFrame;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
    }

    public FrameLayout getRootFrame() {
        return rootFrame;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            default:
                return rootFrame;
        }
    }

}
