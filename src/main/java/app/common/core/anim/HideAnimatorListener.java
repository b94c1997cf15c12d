/*
 * Tracks a hide animation on the shared isHidden flag of a MainFloatActionBarBehavior: the flag is
 * true while the animation runs and false once it ends or is cancelled.
 */
package app.common.core.anim;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

import com.zallalin.now.weight.MainFloatActionBarBehavior;

/** Marks the button of a MainFloatActionBarBehavior hidden while its hide animation runs, so a second hide is not started. */
public final class HideAnimatorListener implements ViewPropertyAnimatorListener {
    public final MainFloatActionBarBehavior behavior;

    public HideAnimatorListener(MainFloatActionBarBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationStart(View view) {
        behavior.isHidden = true;
    }

    @Override
    public void onAnimationEnd(View view) {
        behavior.isHidden = false;
    }

    /**
     * The flag is reset on cancel as well, so an interrupted hide never leaves it stuck at true.
     */
    @Override
    public void onAnimationCancel(View view) {
        behavior.isHidden = false;
    }
}
