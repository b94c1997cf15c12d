/*
 * Click handler for a bottom-sheet time-range choice: index 0 picks the last 12 hours and any
 * other index picks the last 15 days. Each branch stores an option code and the window in
 * RandomFragment's static fields and mirrors the window into the view model. It then reloads notes
 * for the currently selected type and book ids and dismisses the sheet. The static fields are
 * shared by every fragment instance, so the last click wins.
 */
package app.remind;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zallalin.now.modules.main.random.RandomFragment;

import java.util.Date;

public final class HalfDayFortnightListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    /**
     * Selects the onClick branch: 0 gives the half-day range, and any other value gives the
     * fortnight range.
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
                RandomFragment.timeOption = 2;
                RandomFragment.endTime = new Date().getTime();
                // 43200000 ms = 12 × 60 × 60 × 1000, so the window is the 12 hours ending now; the
                // int constant is widened to long by the subtraction, so it cannot overflow.
                RandomFragment.startTime = RandomFragment.endTime - 43200000;
                RandomVM viewModel = randomFragment.getViewModel();
                long j = RandomFragment.startTime;
                long j2 = RandomFragment.endTime;
                // The window goes on the view model before loadNotes, which is only given the type
                // and book ids.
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
                RandomFragment.timeOption = 7;
                RandomFragment.endTime = new Date().getTime();
                // 1296000000 ms = 15 × 86400000, a 15-day window; the value still fits in an int,
                // so it needs no L suffix.
                RandomFragment.startTime = RandomFragment.endTime - 1296000000;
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

    public HalfDayFortnightListener(RandomFragment randomFragment, BottomSheetDialog bottomSheetDialog, int i) {
        this.index = i;
        this.owner = randomFragment;
        this.dialog = bottomSheetDialog;
    }
}
