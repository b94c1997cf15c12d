/*
 * Handles two lock-screen clicks, picked by the mode given at construction. Mode 0 closes the
 * activity. Any other mode unpins the notes selected in the list: it resets the menu, saves each
 * changed note through the view model, leaves selection mode and then resets the view model's
 * data.
 */
package app.lock;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.base.BaseViewModel;

import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.modules.lock.LockActivity;

import java.util.ArrayList;

public final class LockCancelClickListener implements View.OnClickListener {
    public final LockActivity lockActivity;
    /**
     * Only 0 is tested, so any other value, such as 1, takes the unpin branch.
     */
    public final int mode;

    public LockCancelClickListener(LockActivity lockActivity, int i) {
        this.mode = i;
        this.lockActivity = lockActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                LockActivity lockActivity = this.lockActivity;
                Intrinsics.checkNotNullParameter(lockActivity, "this$0");
                lockActivity.finish();
                return;
            default:
                LockActivity lockActivity2 = this.lockActivity;
                Intrinsics.checkNotNullParameter(lockActivity2, "this$0");
                lockActivity2.resetMenu();
                BaseViewModel viewModel = lockActivity2.getViewModel();
                ArrayList<KNoteBean> arrayList = lockActivity2.getRvAdapter().getSelectedNotes();
                viewModel.getClass();
                Intrinsics.checkNotNullParameter(arrayList, "beas");
                // unpin each selected note
                for (KNoteBean kNoteBean : arrayList) {
                    // A top time of 0 goes with the cleared pin flag. Each note is saved on its
                    // own through insertNote, so an empty selection saves nothing but still leaves
                    // selection mode and resets the data.
                    kNoteBean.setTopTime(0L);
                    kNoteBean.setTop(false);
                    viewModel.insertNote(kNoteBean);
                }
                lockActivity2.getRvAdapter().setState(false);
                lockActivity2.getViewModel().resetData();
                return;
        }
    }
}
