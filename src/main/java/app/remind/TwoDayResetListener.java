/*
 * Click handler for a bottom-sheet time-range choice: index 0 picks the last 48 hours, and any
 * other index picks everything from a fixed start instant up to now. Each branch stores an option
 * code and the window in RandomFragment's static fields and copies the window into the view model.
 * It then reloads notes for the selected type and book ids and dismisses the sheet. Because the
 * fields are static, the chosen range applies to every fragment instance.
 */
package app.remind;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zallalin.now.modules.main.random.RandomFragment;

import java.util.Date;

public final class TwoDayResetListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    /**
     * Selects the onClick branch: 0 gives the two-day range, and any other value gives the
     * fixed-start range.
     */
    public final int index;
    public final RandomFragment owner;

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                RandomFragment randomFragment = this.owner;
                BottomSheetDialog bottomDialog = this.dialog;
                RandomFragment.Companion companion = RandomFragment.Companion;
                Intrinsics.checkNotNullParameter(randomFragment, "this$0");
                Intrinsics.checkNotNullParameter(bottomDialog, "$dialog");
                RandomFragment.timeOption = 4;
                RandomFragment.endTime = new Date().getTime();
                // 172800000 ms = 2 × 86400000, so the window is the 48 hours ending now.
                RandomFragment.startTime = RandomFragment.endTime - 172800000;
                RandomVM viewModel = randomFragment.getViewModel();
                long j = RandomFragment.startTime;
                long j2 = RandomFragment.endTime;
                // The window is stored on the view model before loadNotes, which is only passed
                // the type and book ids.
                viewModel.startTime = j;
                viewModel.endTime = j2;
                randomFragment.getViewModel().loadNotes(RandomFragment.selectedTypeId, RandomFragment.selectedBookId);
                bottomDialog.dismiss();
                return;
            default:
                RandomFragment randomFragment2 = this.owner;
                BottomSheetDialog bottomDialog2 = this.dialog;
                RandomFragment.Companion companion2 = RandomFragment.Companion;
                Intrinsics.checkNotNullParameter(randomFragment2, "this$0");
                Intrinsics.checkNotNullParameter(bottomDialog2, "$dialog");
                RandomFragment.timeOption = 9;
                // endTime still follows the current time, so the fixed-start window grows longer
                // with each click.
                RandomFragment.endTime = new Date().getTime();
                // Fixed earliest start instead of a relative range.
                RandomFragment.startTime = 1609488949000L;
                RandomVM viewModel2 = randomFragment2.getViewModel();
                long j3 = RandomFragment.startTime;
                long j4 = RandomFragment.endTime;
                viewModel2.startTime = j3;
                viewModel2.endTime = j4;
                randomFragment2.getViewModel().loadNotes(RandomFragment.selectedTypeId, RandomFragment.selectedBookId);
                bottomDialog2.dismiss();
                return;
        }
    }

    public TwoDayResetListener(RandomFragment randomFragment, BottomSheetDialog bottomSheetDialog, int i) {
        this.index = i;
        this.owner = randomFragment;
        this.dialog = bottomSheetDialog;
    }
}
