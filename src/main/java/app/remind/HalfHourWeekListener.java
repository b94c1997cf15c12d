/*
 * Click handler for a bottom-sheet time-range choice: index 0 picks the last 30 minutes and any
 * other index picks the last 7 days. Each branch records an option code and the window in
 * RandomFragment's static fields and copies the window into the view model. It then reloads notes
 * using the selected type and book ids and closes the sheet. The static fields are shared across
 * all fragment instances, so the most recent click sets the range for every one of them.
 */
package app.remind;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zallalin.now.modules.main.random.RandomFragment;

import java.util.Date;

public final class HalfHourWeekListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    /**
     * Selects the onClick branch: 0 gives the half-hour range, and any other value gives the week
     * range.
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
                RandomFragment.timeOption = 1;
                RandomFragment.endTime = new Date().getTime();
                // 1800000 ms = 30 × 60 × 1000, so the window is the 30 minutes ending now.
                RandomFragment.startTime = RandomFragment.endTime - 1800000;
                RandomVM viewModel = randomFragment.getViewModel();
                long j = RandomFragment.startTime;
                long j2 = RandomFragment.endTime;
                // The window is set on the view model first, because loadNotes is only passed the
                // type and book ids.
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
                RandomFragment.timeOption = 6;
                RandomFragment.endTime = new Date().getTime();
                // 604800000 ms = 7 × 86400000, a one-week window ending now; the int constant is
                // widened to long by the subtraction.
                RandomFragment.startTime = RandomFragment.endTime - 604800000;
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

    public HalfHourWeekListener(RandomFragment randomFragment, BottomSheetDialog bottomSheetDialog, int i) {
        this.index = i;
        this.owner = randomFragment;
        this.dialog = bottomSheetDialog;
    }
}
