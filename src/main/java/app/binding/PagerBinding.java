/*
 * Binds a pager screen: a root frame, a header linear layout, three label texts and a ViewPager2
 * for the pages. Fields are set once, and getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

public final class PagerBinding implements ViewBinding {
    public final FrameLayout rootFrame;
    public final LinearLayout headerLayout;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final ViewPager2 pager;

    /**
     * The three labels share one type and are stored in the order given, so first, second and
     * third simply follow the argument positions.
     */
    public PagerBinding(FrameLayout rootFrame, LinearLayout headerLayout, TextView firstLabel, TextView secondLabel, TextView thirdLabel, ViewPager2 pager) {
        this.rootFrame = rootFrame;
        this.headerLayout = headerLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return rootFrame;
    }

}
