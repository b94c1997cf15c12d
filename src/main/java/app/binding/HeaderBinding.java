/*
 * Binds the home page layout. inflate builds the view tree, looks up thirteen child views by id
 * and passes them with the root to the constructor in id order. Because that order differs from
 * the descriptive field names, each id-named getter returns the field its id was stored in. For
 * example, getBtnAdd returns backgroundImage and getTbTitlearr returns searchButton. Code that
 * knows the layout ids should use the getters, since the field names alone do not tell which view
 * each holds.
 */
package app.binding;

import android.view.LayoutInflater;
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

import com.zallalin.now.R;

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
     * Stores each argument in the field of the same name. inflate depends on this parameter order,
     * so reordering parameters of the same type silently binds views to other fields, and
     * reordering across types fails a cast.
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


    /** The home page (frag_main_home); fields in the order of its view ids. */
    public static HeaderBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated tree stays detached. The caller
        // must add getRoot to a container itself.
        View root = inflater.inflate(R.layout.frag_main_home, null, false);
        // findViewById takes each target type from the matching constructor parameter. A view of
        // another class therefore throws ClassCastException here, and a missing id stores null.
        return new HeaderBinding((RelativeLayout) root,
                root.findViewById(R.id.btn_add), root.findViewById(R.id.btn_add_default),
                root.findViewById(R.id.btn_drawer), root.findViewById(R.id.ly_add),
                root.findViewById(R.id.pull), root.findViewById(R.id.pull_header),
                root.findViewById(R.id.tb), root.findViewById(R.id.tb_rimg1),
                root.findViewById(R.id.tb_rimg2), root.findViewById(R.id.tb_rimg3),
                root.findViewById(R.id.tb_title), root.findViewById(R.id.tb_titlearr),
                root.findViewById(R.id.vp));
    }

    // The home page names its views by their ids.
    public ImageView getBtnAdd() { return backgroundImage; }
    public ImageView getBtnAddDefault() { return logoImage; }
    public ImageView getBtnDrawer() { return bannerImage; }
    public LinearLayout getLyAdd() { return toolbarLayout; }
    public SmartRefreshLayout getPull() { return refreshLayout; }
    public TwoLevelHeader getPullHeader() { return refreshHeader; }
    public TabLayout getTb() { return tabLayout; }
    public ImageView getTbRimg1() { return closeButton; }
    public ImageView getTbRimg2() { return shareButton; }
    public ImageView getTbRimg3() { return menuButton; }
    public TextView getTbTitle() { return titleText; }
    public ImageView getTbTitlearr() { return searchButton; }
    public ViewPager getVp() { return viewPager; }
}
