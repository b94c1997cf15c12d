/*
 * Adapts a SwipeDismissBehavior to AppUpdater. When the behavior's I11L check accepts a view,
 * dismissView moves it one full width sideways, makes it transparent, notifies the behavior's
 * dismiss listener and returns true; otherwise it leaves the view untouched and returns false.
 */
package ZenmeRa;

import android.view.View;

import accessibility.AppUpdater;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import viewext.ViewExtensions;
import viewext.ViewState;

public final class SwipeDismissHelper implements AppUpdater {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissHelper(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }

    @Override // accessibility.AppUpdater
    public final boolean dismissView(View view) {
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        boolean dismissed = false;
        if (swipeDismissBehavior.I11L(view)) {
            WeakHashMap<View, ViewState> weakHashMap = ViewExtensions.viewStates;
            // Layout direction 1 is right-to-left.
            boolean isRtl = view.getLayoutDirection() == 1;
            int direction = swipeDismissBehavior.I丨iL;
            // Move the view out to the left or right depending on swipe direction and layout direction
            boolean dismissToLeft = (direction == 0 && isRtl) || (direction == 1 && !isRtl);
            // Example: with a width of 300 in a left-to-right layout, direction 1 gives an offset
            // of -300 and direction 0 gives +300.
            view.offsetLeftAndRight((dismissToLeft ? -1 : 1) * view.getWidth());
            view.setAlpha(0.0f);
            SwipeDismissBehavior.OnDismissListener listener = swipeDismissBehavior.getListener();
            if (listener != null) {
                listener.onDismiss(view);
            }
            dismissed = true;
        }
        return dismissed;
    }
}
