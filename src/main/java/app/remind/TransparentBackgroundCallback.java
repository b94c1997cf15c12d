/*
 * Sets the fragment's toolbar and list backgrounds to the transparent color resource in both
 * onStart and onEnd of a StartEndCallback, so both views end up transparent whichever of the two
 * calls arrives.
 */
package app.remind;

import com.zallalin.now.R;
import com.zallalin.now.modules.main.random.RandomFragment;
import outline.StartEndCallback;

public final class TransparentBackgroundCallback implements StartEndCallback {
    public final RandomFragment owner;

    @Override
    public final void onStart() {
        this.owner.getBinding().toolbar.setBackgroundResource(R.color.transparent);
        this.owner.getBinding().rv.setBackgroundResource(R.color.transparent);
    }

    @Override
    public final void onEnd() {
        // Repeats the work of onStart, so the result holds even if only onEnd is delivered.
        this.owner.getBinding().toolbar.setBackgroundResource(R.color.transparent);
        this.owner.getBinding().rv.setBackgroundResource(R.color.transparent);
    }

    public TransparentBackgroundCallback(RandomFragment randomFragment) {
        this.owner = randomFragment;
    }
}
