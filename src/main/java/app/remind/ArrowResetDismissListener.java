/*
 * When a dialog closes, rotates the owning fragment's title arrow view back to 0 degrees over a
 * 300 ms animation.
 */
package app.remind;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import com.zallalin.now.modules.main.random.RandomFragment;

public final class ArrowResetDismissListener implements DialogInterface.OnDismissListener {
    public final RandomFragment owner;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        RandomFragment.Companion companion = RandomFragment.Companion;
        RandomFragment randomFragment = this.owner;
        // Kotlin null check on the captured fragment, which throws before the binding is touched
        // if the owner is null.
        Intrinsics.checkNotNullParameter(randomFragment, "this$0");
        randomFragment.getBinding().tbTitlearr.animate().rotation(0.0f).setDuration(300L).start();
    }

    public ArrowResetDismissListener(RandomFragment randomFragment) {
        this.owner = randomFragment;
    }
}
