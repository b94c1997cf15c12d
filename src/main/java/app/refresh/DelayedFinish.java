/*
 * Second stage of finishing a footer load, posted by LoadRunnable with the offset it computed. It
 * chooses how the layout moves back: an animator from 丨1.IL1Iii(0), one toward -L1iI1 when
 * noMoreData and LI丨丨l丨l are both set, or no animation at all. Any animator gets an
 * AnimEndListener for the final state change; with none, that listener runs at once with a null
 * animator.
 */
package app.refresh;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DelayedFinish implements Runnable {
    public final LoadRunnable owner;
    public final int offset;

    public DelayedFinish(LoadRunnable loadRunnable, int i) {
        this.owner = loadRunnable;
        this.offset = i;
    }

    @Override
    public final void run() {
        LoadRunnable loadRunnable = this.owner;
        SmartRefreshLayout smartRefreshLayout = loadRunnable.layout;
        IL.IL1Iii_2 updateListener;
        // Only with l丨liiI1 set and a negative offset does LL supply an update listener, which is
        // fired once by hand with a fresh 0-to-0 ValueAnimator.
        if (smartRefreshLayout.l丨liiI1 && this.offset < 0) {
            updateListener = smartRefreshLayout.LL.l丨Li1LL(smartRefreshLayout.l丨Li1LL);
            if (updateListener != null) {
                updateListener.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
            }
        } else {
            updateListener = null;
        }
        AnimEndListener listener = new AnimEndListener(this);
        SmartRefreshLayout smartRefreshLayout2 = loadRunnable.layout;
        int i = smartRefreshLayout2.l丨Li1LL;
        SmartRefreshLayout.ILL_2 iLL_2 = smartRefreshLayout2.丨1;
        Animator animator;
        // i is the layout's current offset l丨Li1LL; a positive value always takes the IL1Iii(0)
        // animator below.
        if (i <= 0) {
            // Animates only with no update listener and a nonzero offset; a listener present or an
            // offset of zero takes the no-animation branch.
            if (updateListener == null && i != 0) {
                if (!loadRunnable.noMoreData || !smartRefreshLayout2.LI丨丨l丨l) {
                    animator = iLL_2.IL1Iii(0);
                } else {
                    int i3 = -smartRefreshLayout2.L1iI1;
                    // Example: with L1iI1 100 and offset -150, -150 < -100 so it animates to -100;
                    // at offset -80 no animator is made and the state goes straight to None.
                    if (i < i3) {
                        animator = iLL_2.IL1Iii(i3);
                    } else {
                        smartRefreshLayout2.iIlLiL(app.strategy.ILil_2.None);
                        animator = null;
                    }
                }
            } else {
                // The rebound animator is zeroed, cancelled and cleared before 丨1 is handed 0 and
                // state None, so it cannot keep driving the layout afterwards.
                ValueAnimator reboundAnimator = smartRefreshLayout2.丨ili丨;
                if (reboundAnimator != null) {
                    reboundAnimator.setDuration(0L);
                    smartRefreshLayout2.丨ili丨.cancel();
                    smartRefreshLayout2.丨ili丨 = null;
                }
                smartRefreshLayout2.丨1.ILil(0, false);
                smartRefreshLayout2.丨1.I丨L(app.strategy.ILil_2.None);
                animator = null;
            }
        } else {
            animator = iLL_2.IL1Iii(0);
        }
        if (animator != null) {
            animator.addListener(listener);
        } else {
            // With no animator the end step runs right away; the null argument passes
            // AnimEndListener's duration check.
            listener.onAnimationEnd(null);
        }
    }
}
