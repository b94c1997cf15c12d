/*
 * Finishes a header refresh in two passes of the same runnable, told apart by count. The first
 * pass clears a pending Refreshing in ILI1Ll, cuts short a pull-down rebound, or, while Refreshing
 * with LiL1 and LL set, reposts itself after duration and switches to RefreshFinish. The
 * noMoreData Boolean has three cases: TRUE sets no-more-data, FALSE clears it only in the repost
 * branch, and null leaves it alone. The second pass takes a delay from LiL1, closes an in-progress
 * gesture with synthetic motion events, and runs the closing animation itself instead of posting
 * another runnable.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshRunnable implements Runnable {
    public final SmartRefreshLayout layout;
    public final int duration;
    public final Boolean noMoreData;
    public final boolean success;
    /**
     * 0 for the first pass; it becomes 1 just before the repost, sending the next run to the
     * second pass.
     */
    public int count;

    public RefreshRunnable(SmartRefreshLayout smartRefreshLayout, int i, Boolean bool) {
        this.layout = smartRefreshLayout;
        this.duration = i;
        this.noMoreData = bool;
        this.success = true;
        this.count = 0;
    }

    @Override
    public final void run() {
        int i = this.count;
        IL.IL1Iii_2 updateListener = null;
        SmartRefreshLayout smartRefreshLayout = this.layout;
        if (i == 0) {
            app.strategy.ILil_2 refreshState = smartRefreshLayout.i丨ILiiLl;
            app.strategy.ILil_2 refreshState2 = app.strategy.ILil_2.None;
            Boolean noMoreData = this.noMoreData;
            // State None while ILI1Ll still holds Refreshing: only the pending value is reset.
            if (refreshState == refreshState2 && smartRefreshLayout.ILI1Ll == app.strategy.ILil_2.Refreshing) {
                smartRefreshLayout.ILI1Ll = refreshState2;
            } else {
                ValueAnimator reboundAnimator = smartRefreshLayout.丨ili丨;
                if (reboundAnimator != null && refreshState.isHeader
                        && (refreshState.isDragging || refreshState == app.strategy.ILil_2.RefreshReleased)) {
                    // Stop the running pull-down animation
                    reboundAnimator.setDuration(0L);
                    smartRefreshLayout.丨ili丨.cancel();
                    smartRefreshLayout.丨ili丨 = null;
                    // If 丨1.IL1Iii(0) returns null the state goes straight to None, otherwise to
                    // PullDownCanceled.
                    if (smartRefreshLayout.丨1.IL1Iii(0) == null) {
                        smartRefreshLayout.iIlLiL(refreshState2);
                    } else {
                        smartRefreshLayout.iIlLiL(app.strategy.ILil_2.PullDownCanceled);
                    }
                } else if (refreshState == app.strategy.ILil_2.Refreshing && smartRefreshLayout.LiL1 != null
                        && smartRefreshLayout.LL != null) {
                    // Run again after the delay to finish the header
                    this.count = i + 1;
                    smartRefreshLayout.iI丨1LI.postDelayed(this, this.duration);
                    smartRefreshLayout.iIlLiL(app.strategy.ILil_2.RefreshFinish);
                    // Compared by reference, so this test and the TRUE test below match only the
                    // boxed constants, and null matches neither.
                    if (noMoreData == Boolean.FALSE) {
                        smartRefreshLayout.丨lL(false);
                    }
                }
            }
            // Unlike the load path, this also runs after the repost branch, since that branch does
            // not return.
            if (noMoreData == Boolean.TRUE) {
                smartRefreshLayout.丨lL(true);
                return;
            }
            return;
        }
        int finishDelay = smartRefreshLayout.LiL1.I丨iL(smartRefreshLayout, this.success);
        // A delay of Integer.MAX_VALUE or more ends this pass with no closing animation.
        if (finishDelay >= Integer.MAX_VALUE) {
            return;
        }

        if (smartRefreshLayout.lI丨lii || smartRefreshLayout.LlLiL丨L丨) {
            long currentTimeMillis = System.currentTimeMillis();
            if (smartRefreshLayout.lI丨lii) {
                float f = smartRefreshLayout.lIi丨I = smartRefreshLayout.Lil;
                // I丨iL is reset to 0 here, where the load path keeps a remainder.
                smartRefreshLayout.I丨iL = 0;
                smartRefreshLayout.lI丨lii = false;
                // Down (action 0) then move (action 2) events go through the layout's static
                // handlers: with y 500, offset 120 and Ilil 10, the down lands at 500 + 120 - 20 =
                // 600 and the move at 620.
                SmartRefreshLayout.IL1Iii(smartRefreshLayout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 0, smartRefreshLayout.IL丨丨l, f + ((float) smartRefreshLayout.l丨Li1LL) - ((float) (smartRefreshLayout.Ilil * 2)), 0));
                SmartRefreshLayout.ILil(smartRefreshLayout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 2, smartRefreshLayout.IL丨丨l, smartRefreshLayout.Lil + ((float) smartRefreshLayout.l丨Li1LL), 0));
            }
            if (smartRefreshLayout.LlLiL丨L丨) {
                smartRefreshLayout.iI = 0;
                // An up event (action 1) at the stored y ends the synthetic gesture, and iI and
                // I丨iL return to 0.
                SmartRefreshLayout.I1I(smartRefreshLayout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 1, smartRefreshLayout.IL丨丨l, smartRefreshLayout.Lil, 0));
                smartRefreshLayout.LlLiL丨L丨 = false;
                smartRefreshLayout.I丨iL = 0;
            }
        }
        int i3 = smartRefreshLayout.l丨Li1LL;
        app.scroll.ILil_2 interpolator = smartRefreshLayout.L11丨丨丨1;
        // A positive offset runs iI丨LLL1 with finishDelay and the layout's interpolator; LL's
        // update listener is attached only when LLL is set and both the animator and the listener
        // exist.
        if (i3 > 0) {
            ValueAnimator animator = smartRefreshLayout.iI丨LLL1(0, finishDelay, interpolator, smartRefreshLayout.丨il);
            if (smartRefreshLayout.LLL) {
                updateListener = smartRefreshLayout.LL.l丨Li1LL(smartRefreshLayout.l丨Li1LL);
            }

            if (animator != null && updateListener != null) {
                animator.addUpdateListener(updateListener);
            }
        } else if (i3 < 0) {
            // A negative offset makes the same call but never attaches the update listener.
            smartRefreshLayout.iI丨LLL1(0, finishDelay, interpolator, smartRefreshLayout.丨il);
        } else {
            // An offset of exactly zero skips iI丨LLL1; 丨1 is handed 0 and state None directly.
            SmartRefreshLayout.ILL_2 iLL_2 = smartRefreshLayout.丨1;
            iLL_2.ILil(0, false);
            iLL_2.I丨L(app.strategy.ILil_2.None);
        }
    }
}
