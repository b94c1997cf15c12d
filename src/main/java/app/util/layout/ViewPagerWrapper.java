/*
 * Holds a single view pager reference, assigned once in the constructor.
 */
package app.util.layout;

public final class ViewPagerWrapper {

    public final androidx.viewpager2.widget.I1I_2 viewPager;

    public ViewPagerWrapper(androidx.viewpager2.widget.I1I_2 viewPager) {
        this.viewPager = viewPager;
    }
}
