/*
 * Rotates the fragment's search button back to 0 degrees over 300 ms when the attached dialog is
 * dismissed.
 */
package app.backup2;

import android.content.DialogInterface;

import com.zallalin.now.modules.main.home.MainFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ArrowResetListener implements DialogInterface.OnDismissListener {
    public final MainFragment homeFragment;

    @Override
    public final void onDismiss(DialogInterface dialogInterface){
        MainFragment.Companion companion = MainFragment.COMPANION;
        MainFragment homeFragment = this.homeFragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // rotation() sets an absolute angle, so the button ends at 0 whatever angle it had when
        // the dialog closed.
        homeFragment.getBinding().searchButton.animate().rotation(0.0F).setDuration(300L).start();
    }

    public ArrowResetListener(MainFragment homeFragment){
        this.homeFragment = homeFragment;
    }

}
