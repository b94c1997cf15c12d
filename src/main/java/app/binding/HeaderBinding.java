package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallalin.now.widget.TabLayout;
import com.zallalin.now.widget.pullrefresh.TwoLevelHeader;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a header screen: a SmartRefreshLayout with a TwoLevelHeader, a ViewPager with
 * a TabLayout, and a toolbar of image buttons.
 */
public final class HeaderBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final TwoLevelHeader refreshHeader;
    public final ImageView bannerImage;
    public final SmartRefreshLayout refreshLayout;
    public final ImageView backgroundImage;
    public final ViewPager viewPager;
    public final TabLayout tabLayout;
    public final LinearLayout toolbarLayout;
    public final ImageView closeButton;
    public final TextView titleText;
    public final ImageView logoImage;
    public final ImageView shareButton;
    public final ImageView searchButton;
    public final ImageView menuButton;

    /**
     * Six of the arguments are ImageView, so swapping any two compiles silently. The order must
     * follow the parameter list, not the field list.
     */
    public HeaderBinding(RelativeLayout rootLayout, ImageView backgroundImage, ImageView logoImage, ImageView bannerImage, LinearLayout toolbarLayout, SmartRefreshLayout refreshLayout, TwoLevelHeader refreshHeader, TabLayout tabLayout, ImageView closeButton, ImageView shareButton, ImageView menuButton, TextView titleText, ImageView searchButton, ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.logoImage = logoImage;
        this.bannerImage = bannerImage;
        this.toolbarLayout = toolbarLayout;
        this.refreshLayout = refreshLayout;
        this.refreshHeader = refreshHeader;
        this.tabLayout = tabLayout;
        this.closeButton = closeButton;
        this.shareButton = shareButton;
        this.menuButton = menuButton;
        this.titleText = titleText;
        this.searchButton = searchButton;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
