/*
 * Binds the drawer statistics layout. inflate inflates layout_drawer_stats and hands the result to
 * bind, which looks up every view by id and passes them all to one constructor call. The binding
 * then exposes the scroll root, twelve layout sections, icons, the heat map view with its
 * horizontal scroller, and five TextViews.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.zallalin.now.weight.calendarheatmap.framework.TalroFenView;
import com.zallalin.now.widget.ToggleScrollHorizontalScrollView;
import com.zallalin.now.R;

public final class StatsBinding implements androidx.viewbinding.ViewBinding {

  /** The root scroll view. */
  public final NestedScrollView scrollView;

  public final ImageView summaryIcon;

  public final LinearLayout weekLayout;

  public final LinearLayout monthLayout;

  public final LinearLayout dayLayout;

  public final LinearLayout streakLayout;

  public final LinearLayout goalLayout;

  public final LinearLayout statsLayout;

  public final ImageView shareIcon;

  public final LinearLayout chartLayout;

  public final LinearLayout legendLayout;

  public final ImageView infoIcon;

  public final LinearLayout detailLayout;

  public final LinearLayout footerLayout;

  public final RelativeLayout headerLayout;

  public final LinearLayout bottomLayout;

  /** The heatmap view. */
  public final TalroFenView heatMapView;

  public final ToggleScrollHorizontalScrollView toggleScrollView;

  public final ImageView badgeIcon;

  public final LinearLayout badgeLayout;

  public final TextView dayText;

  public final TextView weekText;

  public final TextView monthText;

  public final TextView yearText;

  public final TextView totalText;

  /**
   * Twenty-four views follow the root, twelve of them LinearLayouts, so argument order alone
   * decides which view lands in which field. Names differ throughout; for example, adAddTips
   * becomes weekLayout and llBottomBar becomes headerLayout.
   */
  public StatsBinding(
      NestedScrollView root,
      ImageView myAvatar,
      LinearLayout adAddTips,
      LinearLayout lyInstagram,
      LinearLayout adNotion,
      LinearLayout llAirBnb,
      LinearLayout llTwitter,
      LinearLayout adGit,
      ImageView llNotion,
      LinearLayout llHeader,
      LinearLayout adSettings,
      ImageView llLogo,
      LinearLayout llDetail,
      LinearLayout llFooter,
      RelativeLayout llBottomBar,
      LinearLayout llContainer,
      TalroFenView weekTalroFenView,
      ToggleScrollHorizontalScrollView scrollView,
      ImageView llNeteas,
      LinearLayout llAirBnbGit,
      TextView llPlayWorld,
      TextView llLinked,
      TextView tvLinkedin,
      TextView tvFacebook,
      TextView tvInstagram) {
    this.scrollView = root;
    this.summaryIcon = myAvatar;
    this.weekLayout = adAddTips;
    this.monthLayout = lyInstagram;
    this.dayLayout = adNotion;
    this.streakLayout = llAirBnb;
    this.goalLayout = llTwitter;
    this.statsLayout = adGit;
    this.shareIcon = llNotion;
    this.chartLayout = llHeader;
    this.legendLayout = adSettings;
    this.infoIcon = llLogo;
    this.detailLayout = llDetail;
    this.footerLayout = llFooter;
    this.headerLayout = llBottomBar;
    this.bottomLayout = llContainer;
    this.heatMapView = weekTalroFenView;
    // The parameter named scrollView is the ToggleScrollHorizontalScrollView, while
    // this.scrollView is the NestedScrollView root assigned above.
    this.toggleScrollView = scrollView;
    this.badgeIcon = llNeteas;
    this.badgeLayout = llAirBnbGit;
    this.dayText = llPlayWorld;
    this.weekText = llLinked;
    this.monthText = tvLinkedin;
    this.yearText = tvFacebook;
    this.totalText = tvInstagram;
  }

  /**
   * Returns the root view of this binding.
   *
   * @return The root {@link android.view.View}.
   */
  @Override
  public final View getRoot() {
    return scrollView;
  }

  /** The drawer's statistics block (layout_drawer_stats): counts and the writing heat map. */
  public static StatsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    // With attach true, LayoutInflater.inflate returns the parent instead of the inflated layout,
    // and bind then casts and searches that parent. With attach false it returns the
    // NestedScrollView root itself.
    return bind(inflater.inflate(R.layout.layout_drawer_stats, parent, attach));
  }

  /**
   * Can also wrap a view inflated elsewhere, but root must be a NestedScrollView or the cast
   * throws ClassCastException. findViewById returns null for an id not found under root, and bind
   * stores that null without a check, whereas NoteItemBinding.inflate throws in that case.
   */
  public static StatsBinding bind(View root) {
    // Each findViewById call's generic result type is inferred from the constructor parameter in
    // the same position, so every id must sit where its matching parameter is. A view of the wrong
    // class fails with ClassCastException at that point.
    return new StatsBinding((NestedScrollView) root,
        root.findViewById(R.id.stats_summary_icon), root.findViewById(R.id.stats_week_layout),
        root.findViewById(R.id.stats_month_layout), root.findViewById(R.id.stats_day_layout),
        root.findViewById(R.id.stats_streak_layout), root.findViewById(R.id.stats_goal_layout),
        root.findViewById(R.id.stats_layout), root.findViewById(R.id.stats_share_icon),
        root.findViewById(R.id.stats_chart_layout), root.findViewById(R.id.stats_legend_layout),
        root.findViewById(R.id.stats_info_icon), root.findViewById(R.id.stats_detail_layout),
        root.findViewById(R.id.stats_footer_layout), root.findViewById(R.id.stats_header_layout),
        root.findViewById(R.id.stats_bottom_layout), root.findViewById(R.id.heat_map_view),
        root.findViewById(R.id.heat_map_scroll), root.findViewById(R.id.stats_badge_icon),
        root.findViewById(R.id.stats_badge_layout), root.findViewById(R.id.stats_day_text),
        root.findViewById(R.id.stats_week_text), root.findViewById(R.id.stats_month_text),
        root.findViewById(R.id.stats_year_text), root.findViewById(R.id.stats_total_text));
  }
}
