/*
 * Click handler for a bottom-sheet time-range choice: index 0 picks the last 24 hours and any
 * other index picks the last 30 days. Each branch writes an option code and the window into
 * RandomFragment's static fields and copies the window into the view model. It then reloads notes
 * with the fragment's current type and book ids and closes the sheet. Because the range is stored
 * in static fields, every fragment instance sees the latest choice.
 */
package app.remind;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zallalin.now.modules.main.random.RandomFragment;

import java.util.Date;

public final class DayMonthListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    /**
     * Selects the onClick branch: 0 gives the day range, and any other value gives the month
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
                RandomFragment.timeOption = 3;
                RandomFragment.endTime = new Date().getTime();
                // 86400000 ms = 24 × 60 × 60 × 1000, so the window is the 24 hours ending now.
                RandomFragment.startTime = RandomFragment.endTime - 86400000;
                RandomVM viewModel = randomFragment.getViewModel();
                long j = RandomFragment.startTime;
                long j2 = RandomFragment.endTime;
                // loadNotes receives only the type and book ids, so the window is written to the
                // view model fields before the load is requested.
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
                RandomFragment.timeOption = 8;
                RandomFragment.endTime = new Date().getTime();
                // 2592000000 ms = 30 × 86400000, a 30-day window ending now; the L suffix is
                // required because the value is larger than the int maximum of 2147483647.
                RandomFragment.startTime = RandomFragment.endTime - 2592000000L;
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

    public DayMonthListener(RandomFragment randomFragment, BottomSheetDialog bottomSheetDialog, int i) {
        this.index = i;
        this.owner = randomFragment;
        this.dialog = bottomSheetDialog;
    }
}
