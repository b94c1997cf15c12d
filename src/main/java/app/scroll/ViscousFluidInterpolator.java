/*
 * Supplies a viscous-fluid easing curve as an Interpolator, with constants fixed once in the
 * static initializer, plus static helpers for dp conversion, view measuring and touch-point scroll
 * checks. The two scroll checks walk from a view down through the children under a point, using
 * hitTestChild to move the point into each child's coordinates.
 */
package app.scroll;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.zallalin.now.R;

import scrolling.ScrollingChild;
import util.Prefs;

import widget.CountHolder;
import widget.NestedScrollingView;
import widget.PagerLayout;

public final class ViscousFluidInterpolator implements Interpolator {
  public static final float DENSITY;
  public static final float VISCOUS_FLUID_NORMALIZE;
  public static final float VISCOUS_FLUID_OFFSET;

  static {
    float density = Resources.getSystem().getDisplayMetrics().density;
    DENSITY = density;
    // Scale the curve so that it ends exactly at 1.
    float viscousFluid = viscousFluid(1.0f) * 1.0f;
    float normalize = 1.0f / viscousFluid;
    VISCOUS_FLUID_NORMALIZE = normalize;
    // Since normalize is 1 / viscousFluid(1), this offset is 1 minus a product close to 1, leaving
    // only float rounding, so getInterpolation(1) comes out at 1.
    VISCOUS_FLUID_OFFSET = 1.0f - (normalize * viscousFluid(1.0f));
  }

  /**
   * Input is stretched by 8, so f below 0.125 takes the first branch and larger f, including 1
   * (scaled 8), takes the second; f = 0.0625 gives 0.5 - (1 - e^-0.5) ≈ 0.107.
   */
  public static float viscousFluid(float f) {
    float result;
    float scaled = f * 8.0f;
    if (scaled < 1.0f) {
      result = scaled - (1.0f - ((float) Math.exp((double) (-scaled))));
    } else {
      result = Prefs.subtractMultiplyAdd(1.0f, (float) Math.exp((double) (1.0f - scaled)), 0.63212055f, 0.36787945f);
    }
    return result;
  }

  @Override
  public final float getInterpolation(float f) {
    float viscousFluid = viscousFluid(f);
    float normalize = VISCOUS_FLUID_NORMALIZE;
    float scaled = viscousFluid * normalize;
    // viscousFluid(0) is 0, which fails this test, so 0 maps to exactly 0 and the offset applies
    // only to positive values.
    if (scaled > 0.0f) {
      return scaled + VISCOUS_FLUID_OFFSET;
    }
    return scaled;
  }

  /**
   * Adding 0.5 before the int cast rounds non-negative results to nearest: 10 dp at density 2.75
   * is 27.5, returned as 28.
   */
  public static int dpToPx(float f) {
    return (int) ((f * DENSITY) + 0.5f);
  }

  public static boolean isScrollableView(View view) {
    if (view instanceof ScrollingChild) {
      return false;
    }
    if (view instanceof AbsListView ||
        view instanceof ScrollView ||
        view instanceof CountHolder ||
        view instanceof WebView ||
        view instanceof NestedScrollingView ||
        view instanceof ViewPager ||
        view instanceof PagerLayout) {
      return true;
    }
    return false;
  }

  /**
   * Returns false as soon as a visible view on the path can still scroll down (direction 1) or a
   * hit child is tagged fixed or fixed-top; otherwise the deepest view reached answers with
   * allowed or its own ability to scroll up (direction -1).
   */
  public static boolean isTopChildScrollable(View view, PointF pointF, boolean allowed) {
    if (view.canScrollVertically(1) && view.getVisibility() == View.VISIBLE) {
      return false;
    }
    if (!(view instanceof ViewGroup) || pointF == null) {
      return allowed || view.canScrollVertically(-1);
    }
    // Unlike isScrollableView, this list leaves out ViewPager and PagerLayout, so a pager is
    // searched into for the child under the point.
    if (!(view instanceof ScrollingChild) && (view instanceof AbsListView ||
        view instanceof ScrollView ||
        view instanceof CountHolder ||
        view instanceof WebView ||
        view instanceof NestedScrollingView)) {
      return allowed || view.canScrollVertically(-1);
    }
    ViewGroup viewGroup = (ViewGroup) view;
    int childCount = viewGroup.getChildCount();
    PointF offset = new PointF();
    while (childCount > 0) {
      childCount--;
      View childAt = viewGroup.getChildAt(childCount);
      if (hitTestChild(viewGroup, childAt, pointF.x, pointF.y, offset)) {
        Object tag = childAt.getTag(R.id.srl_tag);
        if ("fixed".equals(tag) || "fixed-top".equals(tag)) {
          return false;
        }
        // pointF is changed in place for the recursive call and shifted back before returning, so
        // the caller's point is left unchanged.
        pointF.offset(offset.x, offset.y);
        boolean isTopChildScrollable = isTopChildScrollable(childAt, pointF, allowed);
        pointF.offset(-offset.x, -offset.y);
        return isTopChildScrollable;
      }
    }
    return allowed || view.canScrollVertically(-1);
  }

  /**
   * Mirrors the top check with direction -1 and the fixed-bottom tag, but has no allowed flag and
   * no container shortcut, so it descends through every ViewGroup and returns true on reaching a
   * leaf or when no child is hit.
   */
  public static boolean isBottomChildScrollable(View view, PointF pointF) {
    if (view.canScrollVertically(-1) && view.getVisibility() == View.VISIBLE) {
      return false;
    }
    if (!(view instanceof ViewGroup) || pointF == null) {
      return true;
    }
    ViewGroup viewGroup = (ViewGroup) view;
    int childCount = viewGroup.getChildCount();
    PointF offset = new PointF();
    while (childCount > 0) {
      childCount--;
      View childAt = viewGroup.getChildAt(childCount);
      if (hitTestChild(viewGroup, childAt, pointF.x, pointF.y, offset)) {
        Object tag = childAt.getTag(R.id.srl_tag);
        if ("fixed".equals(tag) || "fixed-bottom".equals(tag)) {
          return false;
        }
        pointF.offset(offset.x, offset.y);
        boolean isBottomChildScrollable = isBottomChildScrollable(childAt, pointF);
        pointF.offset(-offset.x, -offset.y);
        return isBottomChildScrollable;
      }
    }
    return true;
  }

  // Maps the point into the child's coordinates; on a hit, stores the applied offset.
  public static boolean hitTestChild(View parent, View child, float x, float y, PointF offset) {
    if (child.getVisibility() != View.VISIBLE) {
      return false;
    }
    float[] coords = new float[]{x, y};
    // Example: x = 150 with parent scrollX 0 and child left 100 gives local x 50, a hit if the
    // child is wider than 50, and offset.x = -100; on a miss, offset keeps its old value.
    coords[0] = coords[0] + ((float) (parent.getScrollX() - child.getLeft()));
    coords[1] = coords[1] + ((float) (parent.getScrollY() - child.getTop()));
    boolean inside = (coords[0] >= 0.0f && coords[1] >= 0.0f && coords[0] < ((float) child.getWidth()) && coords[1] < ((float) child.getHeight()));
    if (inside) {
      offset.set(coords[0] - x, coords[1] - y);
    }
    return inside;
  }

  public static int measureHeight(View view) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    if (layoutParams == null) {
      layoutParams = new ViewGroup.LayoutParams(-1, -2);
    }
    // Width comes from an unspecified zero-size parent spec; a positive params height is measured
    // EXACTLY (48 gives 48), while 0, wrap or match use UNSPECIFIED so the view reports its
    // content height, overwriting its earlier measured size.
    view.measure(ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width), layoutParams.height > 0 ? View.MeasureSpec.makeMeasureSpec(layoutParams.height, 1073741824) : View.MeasureSpec.makeMeasureSpec(0, 0));
    return view.getMeasuredHeight();
  }
}
