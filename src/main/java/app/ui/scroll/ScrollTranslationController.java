package app.ui.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import scrolling.ScrollComponent;
import util.ScrollUtil;
import wrapper.ScrollBoundaryDecider;

/**
 * Translates a content view while it is pulled and scrolls it while an animation runs.
 */
public final class ScrollTranslationController implements
    ValueAnimator.AnimatorUpdateListener, ScrollComponent {

    /**
     * The view that is translated when pulled.
     */
    public final View contentView;
    /**
     * The view checked for reaching its scroll boundaries.
     */
    public View scrollRoot;
    /**
     * The last animated value applied as scroll.
     */
    public int lastScrollY = 0;
    public boolean headerEnabled = true, footerEnabled = true;
    /**
     * Helper for {@link #canShowHeader()} and {@link #canShowFooter()}
     */
    public ScrollBoundaryDecider scrollHelper = new ScrollBoundaryDecider();
    /**
     * Translated downwards along with a pull, if non-{@code null}.
     */
    public View headerView;
    /**
     * Translated upwards along with a pull, if non-{@code null}.
     */
    public View footerView;

    /**
     * The view scrolled by the animation.
     */
    public View scrollTarget;

    public ScrollTranslationController(View scrollTarget) {
        // All three start as the same view. contentView is final, but scrollRoot and scrollTarget
        // can be reassigned later.
        contentView = this.scrollTarget = scrollRoot = scrollTarget;
    }

    /**
     * Finds the child of {@code target} under {@code point}, descending into
     * view pagers and views that are not scrollable.
     *
     * @param point The position to test. It is offset while descending
     *              and restored afterwards.
     * @param child Returned if no child is hit.
     */
    public static View findScrollChild(
            View target, PointF point, View child) {
        if (target instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target;
            PointF offset = new PointF();
            // Children are tested from last to first, so the one drawn on top by default wins
            // where children overlap.
            for (int i = parent.getChildCount(); 0 < i; ) {
                View next = parent.getChildAt(--i);
                if (ScrollUtil.hitTestChild(parent, next, point.x, point.y, offset)) {
                    // Pagers and non-scrollable views are searched for a scrollable descendant.
                    // The first scrollable view hit ends the search.
                    if ((next instanceof ViewPager || !ScrollUtil.isScrollableView(next))) {
                        // Move "point" into the coordinates of "next" while descending.
                        point.offset(offset.x, offset.y);
                        child = findScrollChild(next, point, child);
                        // Undo the offset so the caller's point is unchanged when the search
                        // returns.
                        point.offset(-offset.x, -offset.y);
                    } else {
                        child = next;
                    }
                    // Only the first child hit is considered. If descending into it finds nothing,
                    // siblings underneath are not tried, and the passed-in child is returned.
                    break;
                }
            }
        }
        return child;
    }

    public final boolean canShowHeader() {
        return headerEnabled &&
                scrollHelper.canPullDown(scrollRoot);
    }

    public final boolean canShowFooter() {
        return footerEnabled &&
                scrollHelper.canPullUp(scrollRoot);
    }

    /**
     * Sets the translations.
     *
     * @param distance The relative distance in pixels.
     * @param next Id of a descendant of {@link #contentView} that is translated
     *             instead of it when pulled down, or {@link View#NO_ID}.
     * @param prev Id of a descendant of {@link #contentView} that is translated
     *             instead of it when pulled up, or {@link View#NO_ID}.
     */
    public final void setTranslation(int distance, int next, int prev) {
        int translated = 0;
        View view;
        if (next != View.NO_ID && (view = contentView.findViewById(next)) != null) {
            if (0 < distance) { // Drag down
                view.setTranslationY(distance);
                translated = 1;
            } else if (0 < view.getTranslationY()) {
                view.setTranslationY(0);
            }
        }

        if (prev != View.NO_ID && (view = contentView.findViewById(prev)) != null) {
            if (distance < 0) { // Drag up
                view.setTranslationY(distance);
                translated = 1;
            } else if (view.getTranslationY() < 0) {
                view.setTranslationY(0);
            }
        }

        // Content moves only when no descendant took the offset. Otherwise content is held at 0 so
        // the descendant is not moved twice.
        if (translated == 0) {
            contentView.setTranslationY(distance);
        } else {
            contentView.setTranslationY(0);
        }

        if (headerView != null) {
            // The header follows only downward pulls and the footer only upward ones. For example,
            // a distance of -30 leaves the header at 0 and moves the footer to -30.
            headerView.setTranslationY(Math.max(0, distance));
        }
        if (footerView != null) {
            footerView.setTranslationY(Math.min(0, distance));
        }
    }

    /**
     * Records {@code dy} if {@link #scrollTarget} can still scroll against it.
     *
     * @return this controller, or {@code null} if it cannot scroll.
     */
    public final ScrollTranslationController scrollIfPossible(int dy) {
        if (scrollTarget != null && dy != 0) {
            // A negative dy is accepted only if the target can still scroll down, and a positive
            // one only if it can scroll up. A dy of 0 always yields null.
            if (0 > dy && scrollTarget.canScrollVertically(1) ||
                    0 < dy && scrollTarget.canScrollVertically(-1)) {
                // This becomes the baseline for onAnimationUpdate, so the first frame scrolls by
                // the animated value minus dy.
                lastScrollY = dy;
                return this;
            }
        }
        return null;
    }

    /**
     * Scrolls {@link #scrollTarget} by the change of the animated value
     * since the last update.
     */
    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        // The animator must produce Integer values. This cast is outside the try, so any other
        // type throws.
        int y = (int) animation.getAnimatedValue();
        try {
            // The delta is scaled by scaleY. For example, 120 after 100 at scale 0.5 scrolls by
            // 10. The fraction lost by truncation is not carried to the next frame.
            float dy =
                    (y - lastScrollY) * scrollTarget.getScaleY();
            // Lists are moved with scrollListBy, which scrolls their items, rather than with
            // scrollBy.
            if (scrollTarget instanceof AbsListView) {
                ((AbsListView) scrollTarget).scrollListBy((int) dy);
            } else {
                scrollTarget.scrollBy(0, (int) dy);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        lastScrollY = y;
    }

}
