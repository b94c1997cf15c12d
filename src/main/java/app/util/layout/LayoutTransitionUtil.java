/*
 * Provides a shared match-parent layout with zero margins, and a recursive check for any layout
 * transition that is currently changing.
 */
package app.util.layout;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutTransitionUtil {
    public static final ViewGroup.MarginLayoutParams FULL_MARGINS;

    static {
        // Minus one for width and height is MATCH_PARENT on both axes.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
        FULL_MARGINS = marginLayoutParams;
        marginLayoutParams.setMargins(0, 0, 0, 0);
    }

    /**
     * Searches depth first and stops at the first view group whose transition is changing a
     * layout. A view that is not a view group, or has no transition and no such descendant,
     * returns false.
     */
    public static boolean hasChangingLayout(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
            if (layoutTransition != null && layoutTransition.isChangingLayout()) {
                return true;
            }
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (hasChangingLayout(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
