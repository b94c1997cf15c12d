/*
 * Last step of finishing a footer load, run when the closing animation ends. It clears the layout
 * flag 丨IillIi, applies no-more-data if the loader asked for it, and moves the layout from
 * LoadFinish to None.
 */
package app.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AnimEndListener extends AnimatorListenerAdapter {
    public final DelayedFinish finish;

    public AnimEndListener(DelayedFinish delayedFinish) {
        this.finish = delayedFinish;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // A zero duration means the animation was cut short on purpose
        if (animator != null && animator.getDuration() == 0L) {
            return;
        }
        // A null animator comes from DelayedFinish when no animation ran, and it still reaches
        // this step.
        DelayedFinish delayedFinish = this.finish;
        LoadRunnable loadRunnable = delayedFinish.owner;
        SmartRefreshLayout smartRefreshLayout = loadRunnable.layout;
        smartRefreshLayout.丨IillIi = false;
        if (loadRunnable.noMoreData) {
            smartRefreshLayout.丨lL(true);
        }
        SmartRefreshLayout smartRefreshLayout2 = delayedFinish.owner.layout;
        // Checked first, so a layout that has already left LoadFinish keeps its newer state.
        if (smartRefreshLayout2.i丨ILiiLl == app.strategy.ILil_2.LoadFinish) {
            smartRefreshLayout2.iIlLiL(app.strategy.ILil_2.None);
        }
    }
}
