/*
 * Finishes a footer load in two passes of the same runnable, told apart by count. The first pass
 * settles state: it clears a pending Loading in ILI1Ll, cuts short a pull-up rebound, or, while
 * Loading with TalroTo and LL set, reposts itself after delay and switches to LoadFinish. The
 * second pass asks TalroTo how long to wait, closes an in-progress gesture with synthetic motion
 * events when lI丨lii or LlLiL丨L丨 is set, and posts a DelayedFinish with the offset still to move.
 * success is always true here.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LoadRunnable implements Runnable {
    public final SmartRefreshLayout layout;
    public final int delay;
    public final boolean noMoreData;
    public final boolean success;
    /**
     * 0 for the first pass; set to 1 only just before the runnable reposts itself.
     */
    public int count;

    public LoadRunnable(SmartRefreshLayout smartRefreshLayout, int i, boolean z) {
        this.layout = smartRefreshLayout;
        this.delay = i;
        this.noMoreData = z;
        this.success = true;
        this.count = 0;
    }

    @Override
    public final void run() {
        int i = this.count;
        boolean z = this.noMoreData;
        SmartRefreshLayout smartRefreshLayout = this.layout;
        if (i == 0) {
            app.strategy.ILil_2 refreshState = smartRefreshLayout.i丨ILiiLl;
            app.strategy.ILil_2 refreshState2 = app.strategy.ILil_2.None;

            // State None while ILI1Ll still holds Loading: only the pending value is reset, with
            // no animation.
            if (refreshState == refreshState2 && smartRefreshLayout.ILI1Ll == app.strategy.ILil_2.Loading) {
                smartRefreshLayout.ILI1Ll = refreshState2;
            } else {
                ValueAnimator reboundAnimator = smartRefreshLayout.丨ili丨;
                if (reboundAnimator != null
                        && (refreshState.isDragging || refreshState == app.strategy.ILil_2.LoadReleased)
                        && refreshState.isFooter) {
                    // Stop the running pull-up animation
                    reboundAnimator.setDuration(0L);
                    smartRefreshLayout.丨ili丨.cancel();
                    smartRefreshLayout.丨ili丨 = null;
                    // If 丨1.IL1Iii(0) returns null the state goes straight to None, otherwise to
                    // PullUpCanceled.
                    if (smartRefreshLayout.丨1.IL1Iii(0) == null) {
                        smartRefreshLayout.iIlLiL(refreshState2);
                    } else {
                        smartRefreshLayout.iIlLiL(app.strategy.ILil_2.PullUpCanceled);
                    }
                } else if (refreshState == app.strategy.ILil_2.Loading && smartRefreshLayout.TalroTo != null
                        && smartRefreshLayout.LL != null) {
                    // Run again after the delay to finish the footer
                    this.count = i + 1;
                    // Reposted before the switch to LoadFinish; count being 1 already sends the
                    // next run to the second pass.
                    smartRefreshLayout.iI丨1LI.postDelayed(this, this.delay);
                    smartRefreshLayout.iIlLiL(app.strategy.ILil_2.LoadFinish);
                    return;
                }
            }
            // Reached by every first-pass branch except the repost, which returns early, so
            // no-more-data is applied here only in those branches.
            if (z) {
                smartRefreshLayout.丨lL(true);
                return;
            }
            return;
        }

        int finishDelay = smartRefreshLayout.TalroTo.I丨iL(smartRefreshLayout, this.success);
        // A delay of Integer.MAX_VALUE or more ends this pass without posting DelayedFinish.
        if (finishDelay >= Integer.MAX_VALUE) {
            return;
        }

        // True only when noMoreData and LI丨丨l丨l are set, the offset is negative and LL.ILil()
        // returns true.
        boolean z2 = z && smartRefreshLayout.LI丨丨l丨l && smartRefreshLayout.l丨Li1LL < 0 && smartRefreshLayout.LL.ILil();
        int i3 = smartRefreshLayout.l丨Li1LL;
        // max is the part of the offset left to move. Example: offset -150, L1iI1 100 and z2 true
        // give -150 - max(-150, -100) = -50; with z2 false, max is the whole -150.
        int max = i3 - (z2 ? Math.max(i3, -smartRefreshLayout.L1iI1) : 0);
        if (smartRefreshLayout.lI丨lii || smartRefreshLayout.LlLiL丨L丨) {
            long currentTimeMillis = System.currentTimeMillis();
            if (smartRefreshLayout.lI丨lii) {
                float f = smartRefreshLayout.lIi丨I = smartRefreshLayout.Lil;
                // I丨iL gets the part kept in place: offsets -150 and -50 give -100.
                smartRefreshLayout.I丨iL = smartRefreshLayout.l丨Li1LL - max;
                smartRefreshLayout.lI丨lii = false;
                // offsetY is max only when I丨Ii is set, otherwise 0.
                float offsetY = smartRefreshLayout.I丨Ii ? (float) max : 0.0f;
                // A down event (action 0) then a move event (action 2) go through the layout's
                // static handlers; the down lies 2*Ilil further along y than the move, both
                // shifted by offsetY.
                SmartRefreshLayout.I丨L(smartRefreshLayout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 0, smartRefreshLayout.IL丨丨l, f + offsetY + ((float) (smartRefreshLayout.Ilil * 2)), 0));
                SmartRefreshLayout.Ilil(smartRefreshLayout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 2, smartRefreshLayout.IL丨丨l, smartRefreshLayout.Lil + offsetY, 0));
            }
            if (smartRefreshLayout.LlLiL丨L丨) {
                smartRefreshLayout.iI = 0;
                // An up event (action 1) at the stored y ends the synthetic gesture, and iI and
                // I丨iL return to 0.
                SmartRefreshLayout.l丨Li1LL(smartRefreshLayout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 1, smartRefreshLayout.IL丨丨l, smartRefreshLayout.Lil, 0));
                smartRefreshLayout.LlLiL丨L丨 = false;
                smartRefreshLayout.I丨iL = 0;
            }
        }
        // Waits finishDelay ms only while the offset is negative; otherwise DelayedFinish is
        // posted with no delay.
        smartRefreshLayout.iI丨1LI.postDelayed(new DelayedFinish(this, max), smartRefreshLayout.l丨Li1LL < 0 ? (long) finishDelay : 0L);
    }
}
