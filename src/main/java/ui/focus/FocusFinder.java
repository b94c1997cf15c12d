package ui.focus;

import android.graphics.Rect;
import android.view.View;

import java.util.Comparator;

import model.AiModelListener;

/**
 * Geometry helpers for directional focus search. Every method that takes a direction accepts only
 * View.FOCUS_LEFT, FOCUS_RIGHT, FOCUS_UP or FOCUS_DOWN, and throws IllegalArgumentException for
 * any other value.
 */
public final class FocusFinder {

    /** Marker type for the source of the bounds being compared. */
    public interface BoundsProvider<T> {
    }

    /** Comparator to sort rects by starting edge. */
    public static final class FocusComparator<T> implements Comparator<T> {
        /**
         * These scratch rects are shared by every compare call, so one comparator instance must
         * not sort on two threads at once.
         */
        public final Rect rect = new Rect();
        public final Rect otherRect = new Rect();
        public final boolean reverse;
        public final BoundsProvider<T> boundsProvider;

        /**
         * The adapter is cast unchecked to BoundsProvider<T>. compare reads bounds by casting each
         * element to AiModelListener, so every sorted element must implement it or compare throws
         * ClassCastException.
         */
        public FocusComparator(boolean reverse, BoundsAdapter boundsProvider) {
            this.reverse = reverse;
            this.boundsProvider = (BoundsProvider<T>) boundsProvider;
        }

        /** {@inheritDoc} */
        @Override
        public int compare(T first, T second) {
            // Key order is top, left, bottom, right. The left and right keys flip when reverse is
            // set. For example, equal tops with lefts 5 and 20 give -1, or 1 when reversed. The
            // result is 0 only when all four edges match.
            final Rect rect = this.rect;
            final Rect otherRect = this.otherRect;

            ((AiModelListener) first).getBounds(rect);
            // Sort top-to-bottom.
            int rectTop = rect.top;
            ((AiModelListener) second).getBounds(otherRect);
            int otherRectTop = otherRect.top;
            if (rectTop < otherRectTop) {
                return -1;
            } else if (rectTop > otherRectTop) {
                return 1;
            }

            // Sort left-to-right, or right-to-left when reversed.
            int rectLeft = rect.left;
            int otherRectLeft = otherRect.left;
            if (rectLeft < otherRectLeft) {
                return reverse ? 1 : -1;
            } else if (rectLeft > otherRectLeft) {
                return reverse ? -1 : 1;
            }

            // Then by bottom edge.
            int rectBottom = rect.bottom;
            int otherRectBottom = otherRect.bottom;
            if (rectBottom < otherRectBottom) {
                return -1;
            } else if (rectBottom > otherRectBottom) {
                return 1;
            }

            // Then by right edge, reversed like the left edge.
            int rectRight = rect.right;
            int otherRectRight = otherRect.right;
            if (rectRight < otherRectRight) {
                return reverse ? 1 : -1;
            } else if (rectRight > otherRectRight) {
                return reverse ? -1 : 1;
            }

            return 0;
        }
    }

    /**
     * Returns true only when rect1 shares source's perpendicular band (the beam) and rect2 does
     * not. In that case rect2 must also be either not fully past source, or farther away than
     * rect1.
     */
    public static boolean isBetterCandidate(int direction,  Rect source,
                                            Rect rect1,  Rect rect2) {
        final boolean rect1InBeam = overlapsInDirection(direction, source, rect1);
        final boolean rect2InBeam = overlapsInDirection(direction, source, rect2);

        // rect1 can only be better if it overlaps the beam and rect2 does not.
        if (rect2InBeam || !rect1InBeam) {
            return false;
        }

        // If rect2 is not fully beyond the source edge, the rect in the beam wins.
        final boolean rect2Beyond;
        // Touching edges count as beyond. For FOCUS_DOWN, a rect2.top equal to source.bottom is
        // beyond.
        switch (direction) {
            case View.FOCUS_LEFT:
                rect2Beyond = source.left >= rect2.right;
                break;
            case View.FOCUS_UP:
                rect2Beyond = source.top >= rect2.bottom;
                break;
            case View.FOCUS_RIGHT:
                rect2Beyond = source.right <= rect2.left;
                break;
            case View.FOCUS_DOWN:
                rect2Beyond = source.bottom <= rect2.top;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        if (!rect2Beyond) {
            return true;
        }

        // For horizontal movement the rect in the beam always wins.
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true;
        }

        // Otherwise rect1 must be closer than the far edge of rect2.
        final int dist1 = getGapInDirection(direction, source, rect1);
        final int farEdgeDist;
        switch (direction) {
            case View.FOCUS_LEFT:
                farEdgeDist = source.left - rect2.left;
                break;
            case View.FOCUS_UP:
                farEdgeDist = source.top - rect2.top;
                break;
            case View.FOCUS_RIGHT:
                farEdgeDist = rect2.right - source.right;
                break;
            case View.FOCUS_DOWN:
                farEdgeDist = rect2.bottom - source.bottom;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        // Example for FOCUS_DOWN: source.bottom 100, rect1.top 130 and rect2.bottom 160 give 30 <
        // 60, so rect1 wins. The floor of 1 lets a zero gap win against a zero-height rect2.
        return dist1 < Math.max(1, farEdgeDist);
    }

    /**
     * For the direction of travel, returns the gap between the facing edges of src and dest.
     */
    public static int getGapInDirection(int direction, Rect src, Rect dest) {
        final int result;
        // Example for FOCUS_RIGHT: src.right 50 and dest.left 80 give 30. Overlap makes the raw
        // value negative.
        result = switch (direction) {
            case View.FOCUS_LEFT -> src.left - dest.right;
            case View.FOCUS_RIGHT -> dest.left - src.right;
            case View.FOCUS_UP -> src.top - dest.bottom;
            case View.FOCUS_DOWN -> dest.top - src.bottom;
            default -> throw new IllegalArgumentException("direction must be one of "
                    + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        };
        // Overlapping edges count as no gap
        return Math.max(0, result);
    }

    /**
     * Determines whether {@code dest} lies past {@code src} in {@code direction},
     * with its far edge beyond the matching edge of {@code src}.
     */
    public static boolean isInDirectionBeyond(int direction, Rect src, Rect dest) {
        // dest's near edge must be strictly past src's near edge, and dest's far edge must stay
        // short of src's far edge unless dest lies fully past src. For FOCUS_LEFT with src
        // 100..200: dest 50..150 gives true, and dest 50..250 gives false.
        return switch (direction) {
            case View.FOCUS_LEFT -> (src.right > dest.right || src.left >= dest.right)
                    && src.left > dest.left;
            case View.FOCUS_RIGHT -> (src.left < dest.left || src.right <= dest.left)
                    && src.right < dest.right;
            case View.FOCUS_UP -> (src.bottom > dest.bottom || src.top >= dest.bottom)
                    && src.top > dest.top;
            case View.FOCUS_DOWN -> (src.top < dest.top || src.bottom <= dest.top)
                    && src.bottom < dest.bottom;
            default -> throw new IllegalArgumentException("direction must be one of "
                    + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        };
    }

    /**
     * Determines whether the first and second rectangles overlap in the direction perpendicular
     * to {@code direction}.
     */
    public static boolean overlapsInDirection(int direction, Rect source, Rect dest) {
        return switch (direction) {
            // The test is inclusive, so rects whose edges merely touch, such as dest.bottom ==
            // source.top, count as overlapping.
            case View.FOCUS_LEFT, View.FOCUS_RIGHT -> !(dest.bottom < source.top || dest.top > source.bottom);
            case View.FOCUS_UP, View.FOCUS_DOWN -> !(dest.right < source.left || dest.left > source.right);
            default -> throw new IllegalArgumentException("direction must be one of "
                    + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        };
    }

    /**
     * Returns the distance between the vertical or horizontal centers of {@code source} and
     * {@code dest}, depending on the value of {@code direction}.
     */
    public static int getPerpendicularCenterDistance(int direction, Rect source, Rect dest) {
        return switch (direction) {
            // Halving truncates. Top 0 with height 10 gives center 5, and top 20 with height 5
            // gives center 22, so the result is 17.
            case View.FOCUS_LEFT, View.FOCUS_RIGHT -> Math.abs(
                    source.top + source.height() / 2 - (dest.top + dest.height() / 2));
            case View.FOCUS_UP, View.FOCUS_DOWN -> Math.abs(
                    source.left + source.width() / 2 - (dest.left + dest.width() / 2));
            default -> throw new IllegalArgumentException("direction must be one of "
                    + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        };
    }
}
